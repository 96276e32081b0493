package app.listener;

import com.dralatro.lyricalvideostatus.PlayVideoActivity;

/**
 * Holds the play activity so its runnables can reach the download button.
 */
public class PlayVideoDownloadCallback implements e.e.c_2 {

    public final PlayVideoActivity activity;

    public PlayVideoDownloadCallback(PlayVideoActivity activity) {
        this.activity = activity;
    }
}
