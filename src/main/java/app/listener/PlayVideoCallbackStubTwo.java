package app.listener;

import com.dralatro.lyricalvideostatus.PlayVideoActivity;

import com.downloader.OnPauseListener;

/**
 * Keeps no state; the activity passed in is not stored.
 */
public class PlayVideoCallbackStubTwo implements OnPauseListener {
    public PlayVideoCallbackStubTwo(PlayVideoActivity activity) {
    }

    @Override
    public void onPause() {
    }
}
