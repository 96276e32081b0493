package app.listener;

import com.dralatro.lyricalvideostatus.PlayVideoActivity;

/**
 * Keeps no state; the activity passed in is not stored.
 */
public class PlayVideoCallbackStubThree implements e.e.f_2 {
    public PlayVideoCallbackStubThree(PlayVideoActivity activity) {
    }
}
