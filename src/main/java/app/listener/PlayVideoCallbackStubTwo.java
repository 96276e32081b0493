package app.listener;

import com.dralatro.lyricalvideostatus.PlayVideoActivity;

/**
 * Keeps no state; the activity passed in is not stored.
 */
public class PlayVideoCallbackStubTwo implements e.e.d_2 {
    public PlayVideoCallbackStubTwo(PlayVideoActivity activity) {
    }
}
