/*
 * Re-enables the play activity's download button when run; the download callback posts it to the
 * UI thread after a failed download.
 */
package app.listener;

public class EnableViewRunnable implements Runnable {

    public final PlayVideoDownloadCallback owner;

    public EnableViewRunnable(PlayVideoDownloadCallback playVideoDownloadCallback) {
        owner = playVideoDownloadCallback;
    }

    @Override
    public void run() {
        owner.activity.downloadButton.setEnabled(true);
    }
}
