/*
 * Shares one saved video: builds a content URI for its file through FileProvider and opens a
 * chooser for a SEND intent carrying that URI as a video stream.
 */
package saved.gallery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

public class ShareClickListener implements View.OnClickListener {
    public final VideoGalleryAdapter adapter;
    public final int position;

    public ShareClickListener(VideoGalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // FileProvider throws IllegalArgumentException if the file lies outside the paths
        // configured for this authority.
        Uri uri = FileProvider.getUriForFile(this.adapter.context, "com.dralatro.lyricalvideostatus.provider", new File(VideoGalleryAdapter.videos.get(this.position).path));
        Intent shareIntent = new Intent();
        shareIntent.setAction("android.intent.action.SEND");
        shareIntent.putExtra("android.intent.extra.STREAM", uri);
        shareIntent.setType("video/*");
        this.adapter.context.startActivity(Intent.createChooser(shareIntent, "Share Video"));
    }
}
