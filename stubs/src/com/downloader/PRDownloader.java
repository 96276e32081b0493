/* Stand-in for PRDownloader (com.mindorks.android:prdownloader), which is not served here. */
package com.downloader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Downloads a URL into dirPath/fileName on a background thread; see DownloadRequest.
 */
public class PRDownloader {
    private static final Map<Integer, DownloadRequest> running = new ConcurrentHashMap<>();

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    /**
     * Stops the download with this id, deletes its partial file and calls its OnCancelListener.
     * An unknown or finished id does nothing.
     */
    public static void cancel(int downloadId) {
        DownloadRequest request = running.remove(downloadId);
        if (request != null) request.cancel();
    }

    static void started(DownloadRequest request) {
        running.put(request.getDownloadId(), request);
    }

    static void ended(DownloadRequest request) {
        running.remove(request.getDownloadId());
    }
}
