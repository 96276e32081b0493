/*
 * Does nothing when a download is cancelled; the activity passed in is not stored.
 */
package app.listener;

import com.dralatro.lyricalvideostatus.PlayVideoActivity;

import com.downloader.OnCancelListener;

public class PlayVideoCancelListener implements OnCancelListener {
    public PlayVideoCancelListener(PlayVideoActivity activity) {
    }

    @Override
    public void onCancel() {
    }
}
