/*
 * Feeds the home grid of video templates, mixing two row kinds in one list: a Template whose id is
 * 0 becomes a native ad row and any other becomes a video card. Video cards size their thumbnail
 * to half the screen width using the template's own aspect ratio, show hot, new and premium
 * markers, and reflect favorite state through FavoritesHelper. Taps go to LikeClickListener and
 * VideoItemClickListener, which read the public videos, context and listener fields. Ad rows
 * create a fresh NativeAd in the shared static AdManager.nativeAd on every bind.
 */
package e.r.a.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.jackandphantom.circularimageview.RoundedImage;
import com.dralatro.lyricalvideostatus.R;

import app.ads.AdManager;
import app.ads.NativeAdBinder;
import utils.FavoritesHelper;
import e.r.a.model.Template;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Twelve int values; onBindViewHolder derives an index into this list from the row position
     * modulo its size.
     */
    public static final List<Integer> colors = Arrays.asList(
        -16732441, -589767, -539392, -5563878, -4361542, -1012819, -566180, -40820,
        -11873182, -11724117, -7202133, -18611);

    public ArrayList<Template> videos;
    public Context context;
    public HomeVideoListener listener;

    public HomeVideoAdapter(ArrayList<Template> videos, Context context, HomeVideoListener listener) {
        this.context = context;
        this.videos = videos;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * 1 and 2 are this adapter's own view-type codes: both onCreateViewHolder and onBindViewHolder
     * test for 1, and any non-zero id yields 2.
     */
    @Override
    public int getItemViewType(int position) {
        // Items with id 0 are shown as native ad rows (view type 1)
        return videos.get(position).getId() == 0 ? 1 : 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View vItem;
        RecyclerView.ViewHolder myViewHolder = null;

        // Only type 1 gets the ad layout; every other value falls through to the video card, so
        // any new type code would render as a video.
        if (viewType == 1) {
            vItem = LayoutInflater.from(context).inflate(R.layout.customview, parent, false);
            myViewHolder = new AdViewHolder(vItem);

        } else {
            vItem = LayoutInflater.from(context).inflate(R.layout.row_layout_video_list, parent, false);
            myViewHolder = new HomeVideoViewHolder(vItem);
        }

        return myViewHolder;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The type is recomputed from the position rather than taken from the holder's class, so
        // the cast to AdViewHolder relies on onCreateViewHolder having built that class for type
        // 1.
        if (getItemViewType(position) == 1) {

            // Each ad-row bind replaces the static AdManager.nativeAd, so with two ad rows bound
            // the field refers only to the most recently bound one.
            AdManager.nativeAd = new NativeAd(context, AdManager.nativeAdId);
            NativeAdBinder nativeAdBinder = new NativeAdBinder(
                ((AdViewHolder) holder).nativeAdLayout,
                ((AdViewHolder) holder).adContainer, this.context);
            // Loading is asynchronous; the NativeAdBinder built from this row's layout and
            // container is the ad listener, so filling the views is left to it.
            AdManager.nativeAd.loadAd(AdManager.nativeAd
                                          .buildLoadAdConfig()
                                          .withAdListener(nativeAdBinder)
                                          .build());

            // Ad rows return here before any Template field is read.
            return;
        }

        Template video = videos.get(position);
        ((HomeVideoViewHolder) holder).nameView.setText(video.getTitle());

        // Set height & width of the thumbnail
        int width = (Resources.getSystem().getDisplayMetrics().widthPixels) / 2 -
            FavoritesHelper.dpToPx(8.0);
        ImageView thumbnail = ((HomeVideoViewHolder) holder).thumbnail;
        // The width is half the screen width less dpToPx(8.0), and integer math keeps the
        // template's aspect ratio against that width trimmed by dpToPx(5.0). For example, a width
        // of 540 with dpToPx(5.0) at 15 and a 1080 x 1920 template gives 525 * 1920 / 1080 = 933.
        int height = (width - FavoritesHelper.dpToPx(5.0)) * video.getHeight() / video.getWidth();
        thumbnail.setLayoutParams(new RelativeLayout.LayoutParams(width, height));

        int colorIndex = position % colors.size();

        // New/Hot/Premium Specifications
        if (video.isHot()) {
            ((HomeVideoViewHolder) holder).newHotBackground.setVisibility(View.VISIBLE);
            ((HomeVideoViewHolder) holder).newBadge.setVisibility(View.GONE);

        } else if (video.isNew()) {
            ((HomeVideoViewHolder) holder).newHotBackground.setVisibility(View.GONE);
            ((HomeVideoViewHolder) holder).newBadge.setVisibility(View.VISIBLE);

        } else {
            ((HomeVideoViewHolder) holder).newHotBackground.setVisibility(View.GONE);
            ((HomeVideoViewHolder) holder).newBadge.setVisibility(View.GONE);
        }

        // Any non-zero premium value shows the animation, and only 0 hides it. The hot check above
        // takes precedence over new, so a template that is both shows only the hot background.
        if (video.getPremium() == 0) {
            ((HomeVideoViewHolder) holder).premiumAnimation.setVisibility(View.GONE);
        } else {
            ((HomeVideoViewHolder) holder).premiumAnimation.setVisibility(View.VISIBLE);
        }

        Template tempVideo;
        tempVideo = videos.get(position);

        // The icon is reset from stored favorite state on every bind, so a recycled holder never
        // keeps the previous row's icon; the unlike drawable marks a favorite.
        if (FavoritesHelper.isFavorite(context, tempVideo)) {
            ((HomeVideoViewHolder) holder).likeButton.setImageResource(R.drawable.unlike);
        } else {
            ((HomeVideoViewHolder) holder).likeButton.setImageResource(R.drawable.like);
        }

        ((HomeVideoViewHolder) holder).likeButton.setOnClickListener(
            new LikeClickListener(this, position, ((HomeVideoViewHolder) holder)));

        Glide.with(context).load(video.getThumbUrl()).into(((HomeVideoViewHolder) holder).thumbnail);

        ((HomeVideoViewHolder) holder).cardView.setOnClickListener(
            new VideoItemClickListener(this, ((HomeVideoViewHolder) holder)));
    }

    /**
     * Callback for taps on video cards, receiving the adapter position and the Template at it from
     * VideoItemClickListener.
     */
    public interface HomeVideoListener {
        void onItemClick(int position, Template template);
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View vCard) {
            super(vCard);
        }
    }

    public class HomeVideoViewHolder extends BaseViewHolder {

        public RoundedImage thumbnail;
        public TextView nameView;
        public ImageView likeButton;
        public CardView cardView;
        public LottieAnimationView premiumAnimation;
        public ImageView newHotBackground;
        public ImageView newBadge;

        public HomeVideoViewHolder(@NonNull View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tv_video_name);
            cardView = itemView.findViewById(R.id.cv_video_list);

            RelativeLayout imageRelative = itemView.findViewById(R.id.imageRelative);
            newHotBackground = itemView.findViewById(R.id.ivBackNewHot);
            newBadge = itemView.findViewById(R.id.ivNew);
            premiumAnimation = itemView.findViewById(R.id.ivPremium);
            likeButton = itemView.findViewById(R.id.ivLike);
            RelativeLayout nameLayout = itemView.findViewById(R.id.layout_video_name);
            thumbnail = itemView.findViewById(R.id.video_list_thumb);
        }
    }

    /**
     * The container and NativeAdLayout found here are handed to a new NativeAdBinder on each bind.
     */
    public class AdViewHolder extends BaseViewHolder {

        public RelativeLayout adContainer;
        public NativeAdLayout nativeAdLayout;

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);

            adContainer = itemView.findViewById(R.id.admobAds);
            nativeAdLayout = itemView.findViewById(R.id.fbNativeAds);
        }
    }
}
