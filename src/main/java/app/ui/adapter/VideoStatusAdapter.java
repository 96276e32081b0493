/*
 * Shows video items in item_video_status cells, each with a Glide-loaded thumbnail and a scrolling
 * name. Each cell's size is computed from the screen in the view holder rather than taken from the
 * layout. Taps are not handled here: the caller's single listener is attached to every thumbnail,
 * and the row position is stored as the thumbnail's tag so the listener can tell which item was
 * tapped.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dralatro.lyricalvideostatus.R;

import api.model.VideoItem;

import java.util.ArrayList;

public class VideoStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<VideoItem> videos;
    public Activity activity;
    public View.OnClickListener clickListener;
    public VideoStatusAdapter(Activity activity,
                              ArrayList<VideoItem> videos,
                              View.OnClickListener clickListener) {
        this.activity = activity;
        this.videos = videos;
        SharedPreferences prefs = activity.getSharedPreferences("ad",0);
        SharedPreferences.Editor edit = prefs.edit();
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoStatusAdapter.VideoViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_status, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VideoViewHolder holder = (VideoViewHolder) viewHolder;
        VideoItem video = videos.get(position);
        Glide.with(activity).load(video.getThumbUrl()).transform(new CenterCrop(), new RoundedCorners(25)).thumbnail(Glide.with(activity).load(R.drawable.ic_loading_gif)).into(holder.thumbnail);
        // Only the literal sequence %20 becomes a space, so "My%20Song" shows as "My Song"; other
        // percent escapes stay as they are.
        holder.nameText.setText(video.getName().replaceAll("%20"," "));
        // A TextView with marquee ellipsizing only scrolls while it is selected, so this starts
        // the scroll for long names.
        holder.nameText.setSelected(true);
        // The tag is rewritten on every bind because recycled holders move between positions; the
        // View passed to onClick carries it.
        holder.thumbnail.setTag(position);
        holder.thumbnail.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mainLayout;
        public ImageView thumbnail;
        public TextView nameText;

        public VideoViewHolder(View itemView) {
            super(itemView);
            LinearLayout linearLayout = itemView.findViewById(R.id.linearLayout);
            mainLayout = itemView.findViewById(R.id.llMain);

            thumbnail = itemView.findViewById(R.id.imgVideoThumb);
            nameText = itemView.findViewById(R.id.tvVideoName);
            int width = itemView.getResources().getDisplayMetrics().widthPixels;
            int height = itemView.getResources().getDisplayMetrics().heightPixels;
            int margin = itemView.getResources().getDimensionPixelSize(R.dimen.dp1);
            // Each cell takes half the screen width and the screen height divided by 2.5, after
            // the dp1 margin is subtracted once. On a 1080 by 2340 pixel screen with a 3 pixel
            // margin this gives 538 by 934 pixels, both truncated.
            mainLayout.getLayoutParams().width = (width - margin) / 2;
            mainLayout.getLayoutParams().height = (int) ((height - margin) / 2.5);
        }
    }
}
