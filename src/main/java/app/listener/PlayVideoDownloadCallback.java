/*
 * Handles the end of a template download for the play screen. Both outcomes clear the activity's
 * downloading flag, refresh its download state and post a task that re-enables the download button
 * on the UI thread. On success it then opens the making screen; on failure it shows a message.
 */
package app.listener;

import android.content.Intent;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.dralatro.lyricalvideostatus.PlayVideoActivity;
import com.dralatro.lyricalvideostatus.VideoMakingActivity;
import com.google.gson.Gson;

public class PlayVideoDownloadCallback implements OnDownloadListener {

    public final PlayVideoActivity activity;

    public PlayVideoDownloadCallback(PlayVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * The template is in the app's files dir: it opens the making screen.
     */
    @Override
    public void onDownloadComplete() {
        activity.isDownloading = false;
        activity.updateDownloadState();
        activity.runOnUiThread(new EnableViewTask(this));
        Intent intent = new Intent(activity, VideoMakingActivity.class);
        // The video object travels as Gson JSON text, alongside the path of the downloaded file.
        intent.putExtra("video_object", new Gson().toJson(activity.videoObject));
        intent.putExtra("filePath", activity.filePath);
        activity.startActivity(intent);
    }

    @Override
    public void onError(Error error) {
        activity.isDownloading = false;
        activity.updateDownloadState();
        activity.runOnUiThread(new EnableViewRunnable(this));
        activity.showMessage("Download failed. Please check your internet connection.");
    }
}
