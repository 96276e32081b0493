package app.listener;

import android.view.View;

import com.dralatro.lyricalvideostatus.PlayVideoActivity;

import java.util.concurrent.Future;

public class CancelDownloadListener implements View.OnClickListener {

    public final PlayVideoActivity activity;

    public CancelDownloadListener(PlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Cleared before the task lookup, so the flag resets even when no task is found.
        activity.isDownloading = false;
        int id = activity.downloadId;
        e.e.n.b queue = e.e.n.b.a();
        e.e.o.a downloadTask = queue.a.get(id);
        // With no task for this id, cancellation is skipped but the progress UI below is still
        // reset.
        if (downloadTask != null) {
            downloadTask.q = e.e.i_2.CANCELLED;
            Future<?> future = downloadTask.e_4;
            // cancel(true) interrupts the worker thread if the download has already started.
            if (future != null) future.cancel(true);
            ((e.e.j.b) e.e.j.a.a().a).c.execute(new e.e.o.d_2(downloadTask));
            String constructUrl = e.b.a.v.w(downloadTask.b_3, downloadTask.c);
            int dirID = downloadTask.p;
            ((e.e.j.b) e.e.j.a.a().a).b.execute(new e.e.p.a(dirID, constructUrl));
            queue.a.remove(downloadTask.p);
        }
        // Return the label, bar and state to their starting values whether or not a task was
        // cancelled.
        activity.downloadStatusText.setText("Downloading... ");
        activity.downloadProgressBar.a(0, 0);
        activity.downloadProgressBar.b(0, activity.progressColor, 0);
        activity.downloadProgressBar.setProgress(0);
        activity.updateDownloadState();
    }
}
