/* Stand-in for PRDownloader (com.mindorks.android:prdownloader), which is not served here. */
package com.downloader;

/**
 * Why a download failed: an HTTP error status from the server, or else a connection or file error.
 */
public class Error {
    private final boolean serverError;

    Error(boolean serverError) {
        this.serverError = serverError;
    }

    public boolean isServerError() {
        return serverError;
    }
}
