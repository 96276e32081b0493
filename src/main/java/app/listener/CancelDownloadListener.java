package app.listener;

import android.content.res.ColorStateList;
import android.view.View;

import com.downloader.PRDownloader;
import com.dralatro.lyricalvideostatus.PlayVideoActivity;

public class CancelDownloadListener implements View.OnClickListener {

    public final PlayVideoActivity activity;

    public CancelDownloadListener(PlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Cleared before the cancel, so the flag resets even when no download runs under this id.
        activity.isDownloading = false;
        int id = activity.downloadId;
        // With no download for this id, nothing is cancelled but the progress UI below is still
        // reset.
        PRDownloader.cancel(id);
        // Return the label, bar and state to their starting values whether or not a task was
        // cancelled.
        activity.downloadStatusText.setText("Downloading... ");
        activity.downloadProgressBar.setSecondaryProgress(0);
        activity.downloadProgressBar.setProgressTintList(ColorStateList.valueOf(activity.progressColor));
        activity.downloadProgressBar.setProgress(0);
        activity.updateDownloadState();
    }
}
