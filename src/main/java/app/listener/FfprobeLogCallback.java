/*
 * Logs each outcome of an FFprobe binary run at error level under the tag versionFFprobe; the
 * activity given to the constructor is ignored.
 */
package app.listener;

import android.util.Log;

import com.dralatro.lyricalvideostatus.VideoMakingActivity;

import nl.bravobit.ffmpeg.ExecuteBinaryResponseHandler;

public class FfprobeLogCallback extends ExecuteBinaryResponseHandler {
    public FfprobeLogCallback(VideoMakingActivity videoMakingActivity) {
    }

    @Override
    public void onFailure(String str) {
        // Only failure appends the text it receives; progress and success log just the event name.
        Log.e("versionFFprobe", "onFailure" + str);
    }

    @Override
    public void onProgress(String str) {
        Log.e("versionFFprobe", "onProgress");
    }

    @Override
    public void onSuccess(String str) {
        Log.e("versionFFprobe", "onSuccess");
    }
}
