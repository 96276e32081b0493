/*
 * Logs each outcome of an FFmpeg binary run at error level under the tag versionFFmpeg; the
 * activity given to the constructor is ignored.
 */
package app.listener;

import android.util.Log;

import com.dralatro.lyricalvideostatus.VideoMakingActivity;

import nl.bravobit.ffmpeg.ExecuteBinaryResponseHandler;

public class FfmpegLogCallback extends ExecuteBinaryResponseHandler {
    public FfmpegLogCallback(VideoMakingActivity videoMakingActivity) {
    }

    @Override
    public void onFailure(String str) {
        // Only failure appends the text it receives; progress and success log just the event name.
        Log.e("versionFFmpeg", "onFailure" + str);
    }

    @Override
    public void onProgress(String str) {
        Log.e("versionFFmpeg", "onProgress");
    }

    @Override
    public void onSuccess(String str) {
        Log.e("versionFFmpeg", "onSuccess");
    }
}
