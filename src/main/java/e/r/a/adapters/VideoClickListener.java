/*
 * Opens a saved video for playback. The holder's current position picks the VideoSize, which is
 * stored as the MyVideosActivity's selectedVideo, and its label goes to PlayMyVideoActivity as the
 * "videoFilePath" extra; with no listener the tap does nothing.
 */
package e.r.a.adapters;

import android.content.Intent;
import android.view.View;

import com.dralatro.lyricalvideostatus.MyVideosActivity;
import com.dralatro.lyricalvideostatus.PlayMyVideoActivity;

import e.r.a.model.VideoSize;

@SuppressWarnings("FieldCanBeLocal")
public class VideoClickListener implements View.OnClickListener {

    public final MyVideosAdapter adapter;
    public final MyVideosAdapter.VideoViewHolder holder;

    public VideoClickListener(MyVideosAdapter adapter, MyVideosAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        MyVideosAdapter.VideoItemListener listener = adapter.listener;

        if (listener != null) {

            int position = holder.getAdapterPosition();
            VideoSize video = adapter.videos.get(position);
            // Precondition: the listener must be that MyVideosActivity, or this cast throws
            // ClassCastException.
            MyVideosActivity activity = (MyVideosActivity) listener;
            activity.selectedVideo = video;
            Intent intent = new Intent(activity, PlayMyVideoActivity.class);
            intent.putExtra("videoFilePath", activity.selectedVideo.label);
            activity.startActivity(intent);
        }
    }
}
