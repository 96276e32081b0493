package e.r.a.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.jackandphantom.circularimageview.RoundedImage;
import com.dralatro.lyricalvideostatus.R;

import java.io.File;
import java.util.ArrayList;

import e.r.a.model.VideoSize;
import utils.FavoritesHelper;

/**
 * Lists saved videos, each identified by a local file path in VideoSize.label.
 */
@SuppressLint("WrongConstant")
public class MyVideosAdapter extends RecyclerView.e_2<RecyclerView.a0> {

    public Context context;
    public ArrayList<VideoSize> videos;
    public VideoItemListener listener;

    public MyVideosAdapter(ArrayList<VideoSize> videos, Context context, VideoItemListener listener) {
        this.context = context;
        this.videos = videos;
        this.listener = listener;
    }

    @Override
    public int a() {
        return videos.size();
    }

    @NonNull
    @Override
    public RecyclerView.a0 e(@NonNull ViewGroup parent, int viewType) {

        View vItem = LayoutInflater.from(context).inflate(R.layout.row_layout_video_list, parent, false);
        return new VideoViewHolder(vItem);
    }

    @Override
    public void d(@NonNull RecyclerView.a0 holder, int position) {

        VideoSize video = videos.get(position);

        ((VideoViewHolder) holder).nameLayout.setVisibility(View.GONE);

        // Set height & width of the thumbnail
        int width = Resources.getSystem().getDisplayMetrics().widthPixels / 2 - FavoritesHelper.dpToPx(8.0);
        ImageView thumbnail = ((VideoViewHolder) holder).thumbnail;
        // Integer math with the multiplication done first, so small ratios are not truncated to 0.
        // With width 516 and dpToPx(5.0) at 15, a 720 x 1280 video gives 501 * 720 / 1280 = 281. A
        // height of 0 throws ArithmeticException.
        int height = (width - FavoritesHelper.dpToPx(5.0)) * video.width / video.height;
        thumbnail.setLayoutParams(new RelativeLayout.LayoutParams(width, height));

        e.d.a.i_2 requestManager = e.d.a.b.e(context);
        // label must be a local file path, since it is turned into a file URI for the thumbnail.
        File file = new File(video.label);
        Uri uri = Uri.fromFile(file);
        requestManager.i().z(uri).y(((VideoViewHolder) holder).thumbnail);

        ((VideoViewHolder) holder).cardView.setOnClickListener(
            new VideoClickListener(this, ((VideoViewHolder) holder)));
    }

    /**
     * Marker interface. VideoClickListener also requires the implementer to be a MyVideosActivity.
     */
    public interface VideoItemListener {}

    public class VideoViewHolder extends RecyclerView.a0 {

        public RelativeLayout nameLayout;
        public RoundedImage thumbnail;
        public CardView cardView;

        public VideoViewHolder(@NonNull View vCard) {
            super(vCard);
            nameLayout = vCard.findViewById(R.id.layout_video_name);
            thumbnail = vCard.findViewById(R.id.video_list_thumb);
            cardView = vCard.findViewById(R.id.cv_video_list);
        }
    }
}
