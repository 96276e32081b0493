/* Stand-in for bravobit's FFmpeg-Android (nl.bravobit:android-ffmpeg), which is not served here. */
package nl.bravobit.ffmpeg;

/**
 * Callbacks of one run, all on the main looper: each output line to onProgress, then the whole
 * output to onSuccess (exit code 0) or onFailure.
 */
public class ExecuteBinaryResponseHandler {
    public void onProgress(String message) {
    }

    public void onSuccess(String message) {
    }

    public void onFailure(String message) {
    }
}
