package app.listener;

import com.dralatro.lyricalvideostatus.PlayVideoActivity;

/**
 * Keeps no state; the activity passed in is not stored.
 */
public class PlayVideoCallbackStub implements e.e.b {
    public PlayVideoCallbackStub(PlayVideoActivity activity) {
    }
}
