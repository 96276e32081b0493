package app.listener;

import com.dralatro.lyricalvideostatus.PlayVideoActivity;

import com.downloader.OnStartOrResumeListener;

/**
 * Keeps no state; the activity passed in is not stored.
 */
public class PlayVideoCallbackStubThree implements OnStartOrResumeListener {
    public PlayVideoCallbackStubThree(PlayVideoActivity activity) {
    }

    @Override
    public void onStartOrResume() {
    }
}
