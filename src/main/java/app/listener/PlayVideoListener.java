package app.listener;

import com.dralatro.lyricalvideostatus.PlayVideoActivity;

/**
 * Only keeps the play activity; it declares no methods of its own.
 */
public class PlayVideoListener implements e.e.e_2 {
    public final PlayVideoActivity activity;

    public PlayVideoListener(PlayVideoActivity activity) {
        this.activity = activity;
    }
}
