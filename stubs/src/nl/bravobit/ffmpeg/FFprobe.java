/* Stand-in for bravobit's FFmpeg-Android (nl.bravobit:android-ffmpeg), which is not served here. */
package nl.bravobit.ffmpeg;

import android.content.Context;

/**
 * Runs the machine's ffprobe with the given arguments on a background thread.
 */
public class FFprobe {
    private static final FFprobe instance = new FFprobe();

    public static FFprobe getInstance(Context context) {
        return instance;
    }

    public void execute(String[] cmd, ExecuteBinaryResponseHandler handler) {
        FFmpeg.run("ffprobe", cmd, handler);
    }
}
