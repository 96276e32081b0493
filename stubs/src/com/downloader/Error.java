/* Stand-in for PRDownloader (com.mindorks.android:prdownloader), which is not served here. */
package com.downloader;

/**
 * A failed download: an HTTP error status from the server, or a connection or file error.
 */
public class Error {
}
