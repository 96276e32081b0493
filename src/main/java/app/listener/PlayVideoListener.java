package app.listener;

import com.dralatro.lyricalvideostatus.PlayVideoActivity;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

/**
 * Shows the download's progress in the play activity's bar and label.
 */
public class PlayVideoListener implements OnProgressListener {
    public final PlayVideoActivity activity;

    public PlayVideoListener(PlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(Progress progress) {
        // A server that sends no length gives totalBytes -1: the bar then stays at 0.
        int percent = progress.totalBytes > 0 ? (int) (progress.currentBytes * 100 / progress.totalBytes) : 0;
        activity.downloadProgressBar.setProgress(percent);
        activity.downloadStatusText.setText("Downloading... " + percent + "%");
    }
}
