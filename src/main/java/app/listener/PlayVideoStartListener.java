/*
 * Does nothing when a download starts or resumes; the activity passed in is not stored.
 */
package app.listener;

import com.dralatro.lyricalvideostatus.PlayVideoActivity;

import com.downloader.OnStartOrResumeListener;

public class PlayVideoStartListener implements OnStartOrResumeListener {
    public PlayVideoStartListener(PlayVideoActivity activity) {
    }

    @Override
    public void onStartOrResume() {
    }
}
