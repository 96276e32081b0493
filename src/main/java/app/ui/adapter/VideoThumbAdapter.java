/*
 * Binds video items to item_video_status cells in the same way as VideoStatusAdapter: a Glide
 * thumbnail, the name with %20 turned into spaces, and one caller-supplied listener shared by
 * every thumbnail. The holder sets each cell's size from the display metrics. The bound position
 * is left on the thumbnail as its tag for the listener to read.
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

public class VideoThumbAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<VideoItem> videos;
    public Activity activity;
    public View.OnClickListener clickListener;
    public VideoThumbAdapter(Activity activity,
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
        return new VideoThumbViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_status, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VideoThumbViewHolder holder = (VideoThumbViewHolder) viewHolder;
        VideoItem video = videos.get(position);
        // Center crop runs before the 25 pixel corner rounding, so the corners are cut from the
        // cropped image; the loading drawable is shown until the thumbnail arrives.
        Glide.with(activity).load(video.getThumbUrl())
                .transform(new CenterCrop(), new RoundedCorners(25))
                .thumbnail(Glide.with(activity).load(R.drawable.ic_loading_gif))
                .into(holder.thumbnail);
        // replaceAll treats %20 as a regular expression, but it contains no special characters, so
        // it matches literally: "Love%20Song" becomes "Love Song".
        holder.nameText.setText(video.getName().replaceAll("%20"," "));
        holder.nameText.setSelected(true);
        // Holders are recycled, so the tag must be reset on each bind, or a tap would report a
        // position the holder was bound to earlier.
        holder.thumbnail.setTag(position);
        holder.thumbnail.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public class VideoThumbViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mainLayout;
        public ImageView thumbnail;
        public TextView nameText;

        public VideoThumbViewHolder(View itemView) {
            super(itemView);
            LinearLayout linearLayout = itemView.findViewById(R.id.linearLayout);
            mainLayout = itemView.findViewById(R.id.llMain);

            thumbnail = itemView.findViewById(R.id.imgVideoThumb);
            nameText = itemView.findViewById(R.id.tvVideoName);
            int width = itemView.getResources().getDisplayMetrics().widthPixels;
            int height = itemView.getResources().getDisplayMetrics().heightPixels;
            int margin = itemView.getResources().getDimensionPixelSize(R.dimen.dp1);
            // The layout params come from the inflated layout. Width is (screen width minus dp1) /
            // 2 and height is (screen height minus dp1) / 2.5, so a 720 by 1280 screen with a 2
            // pixel margin gives 359 by 511 pixels.
            mainLayout.getLayoutParams().width = (width - margin) / 2;
            mainLayout.getLayoutParams().height = (int) ((height - margin) / 2.5);
        }
    }
}
