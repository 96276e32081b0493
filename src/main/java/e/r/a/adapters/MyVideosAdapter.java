/*
 * Shows the user's own saved videos in the same card layout the home grid uses, with the title
 * area hidden. Each VideoSize supplies a file path in label plus the pixel width and height used
 * to size the thumbnail, and Glide turns that file into a still bitmap. Taps go to
 * VideoClickListener, which reads the public videos and listener fields to open the player.
 */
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

import com.bumptech.glide.Glide;
import com.jackandphantom.circularimageview.RoundedImage;
import com.dralatro.lyricalvideostatus.R;

import java.io.File;
import java.util.ArrayList;

import e.r.a.model.VideoSize;
import utils.FavoritesHelper;

@SuppressLint("WrongConstant")
public class MyVideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<VideoSize> videos;
    public VideoItemListener listener;

    public MyVideosAdapter(ArrayList<VideoSize> videos, Context context, VideoItemListener listener) {
        this.context = context;
        this.videos = videos;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View vItem = LayoutInflater.from(context).inflate(R.layout.row_layout_video_list, parent, false);
        return new VideoViewHolder(vItem);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        VideoSize video = videos.get(position);

        ((VideoViewHolder) holder).nameLayout.setVisibility(View.GONE);

        // Set height & width of the thumbnail
        int width = Resources.getSystem().getDisplayMetrics().widthPixels / 2 - FavoritesHelper.dpToPx(8.0);
        // The width is half the display width from the system Resources, less dpToPx(8.0), the
        // same sizing the home grid uses.
        ImageView thumbnail = ((VideoViewHolder) holder).thumbnail;
        // Integer math with the multiplication done first, so small ratios are not truncated to 0.
        // With width 516 and dpToPx(5.0) at 15, a 720 x 1280 video gives 501 * 1280 / 720 = 890. A
        // width of 0 throws ArithmeticException.
        int height = (width - FavoritesHelper.dpToPx(5.0)) * video.height / video.width;
        thumbnail.setLayoutParams(new RelativeLayout.LayoutParams(width, height));

        // label is treated as a local file path, and Uri.fromFile turns it into a file Uri for
        // Glide. asBitmap asks for a still image, so a video file shows a frame rather than
        // playing.
        File file = new File(video.label);
        Uri uri = Uri.fromFile(file);
        Glide.with(context).asBitmap().load(uri).into(((VideoViewHolder) holder).thumbnail);

        ((VideoViewHolder) holder).cardView.setOnClickListener(
            new VideoClickListener(this, ((VideoViewHolder) holder)));
    }

    /**
     * Declares no methods; VideoClickListener casts it to MyVideosActivity.
     */
    public interface VideoItemListener {}

    /**
     * nameLayout is hidden on every bind because these cards show no title.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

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
