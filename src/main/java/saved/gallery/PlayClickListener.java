/*
 * Opens SavedVideoPlayer for one gallery row, passing a type flag of 0, the video's path under
 * "Vplay" and the row's position.
 */
package saved.gallery;

import android.content.Intent;
import android.view.View;

import com.dralatro.lyricalvideostatus.storystatus.downloadgallery.SavedVideoPlayer;

public class PlayClickListener implements View.OnClickListener {
    public final VideoGalleryAdapter adapter;
    public final int position;

    public PlayClickListener(VideoGalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.context, SavedVideoPlayer.class);
        intent.putExtra("type", 0);
        // The path is read at click time from the shared static list, so position must still index
        // it then.
        intent.putExtra("Vplay", VideoGalleryAdapter.videos.get(position).path);
        intent.putExtra("position", position);
        adapter.context.startActivity(intent);
    }
}
