/* Stand-in for PRDownloader (com.mindorks.android:prdownloader), which is not served here. */
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One download: an HttpURLConnection on its own thread. Every listener is called on the main
 * looper; after a cancel no other callback follows.
 */
public class DownloadRequest {
    private static final AtomicInteger nextId = new AtomicInteger(1);

    private final String url;
    private final File file;
    /**
     * Ids here come from a counter that rises with each request built, so the same URL and file
     * get a new id every time; PRDownloader itself derives the id from the URL, folder and file
     * name.
     */
    private final int downloadId = nextId.getAndIncrement();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;

    DownloadRequest(DownloadRequestBuilder builder) {
        url = builder.url;
        file = new File(builder.dirPath, builder.fileName);
    }

    int getDownloadId() {
        return downloadId;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    /**
     * Accepted for callers that set it; this stand-in has no pause, so it is never called.
     */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    public int start(OnDownloadListener listener) {
        PRDownloader.started(this);
        new Thread(() -> run(listener), "PRDownloader-" + downloadId).start();
        return downloadId;
    }

    void cancel() {
        cancelled = true;
        main.post(() -> {
            file.delete();
            if (onCancelListener != null) onCancelListener.onCancel();
        });
    }

    private void run(OnDownloadListener listener) {
        post(() -> {
            if (onStartOrResumeListener != null) onStartOrResumeListener.onStartOrResume();
        });
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                // The Error passed here carries no details in this stub, so a caller cannot tell a
                // server error from a connection error, which PRDownloader's Error does report.
                finish(() -> listener.onError(new Error()));
                return;
            }
            long total = connection.getContentLengthLong();
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                for (int n; !cancelled && (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    Progress progress = new Progress(done, total);
                    post(() -> {
                        if (onProgressListener != null) onProgressListener.onProgress(progress);
                    });
                }
            }
            if (!cancelled) finish(listener::onDownloadComplete);
        } catch (Exception e) {
            file.delete();
            finish(() -> listener.onError(new Error()));
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    /** The last callback of a download that was not cancelled. */
    private void finish(Runnable callback) {
        PRDownloader.ended(this);
        post(callback);
    }

    private void post(Runnable callback) {
        main.post(() -> {
            if (!cancelled) callback.run();
        });
    }
}
