/*
 * Does nothing when a download is paused; the activity passed in is not stored.
 */
package app.listener;

import com.dralatro.lyricalvideostatus.PlayVideoActivity;

import com.downloader.OnPauseListener;

public class PlayVideoPauseListener implements OnPauseListener {
    public PlayVideoPauseListener(PlayVideoActivity activity) {
    }

    @Override
    public void onPause() {
    }
}
