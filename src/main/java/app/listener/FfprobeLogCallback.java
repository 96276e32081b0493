package app.listener;

import android.util.Log;

import com.dralatro.lyricalvideostatus.VideoMakingActivity;

/**
 * Only logs to the FFprobe tag; nothing is reported back to the activity.
 */
public class FfprobeLogCallback extends h.a.a.c_2 {
    public FfprobeLogCallback(VideoMakingActivity videoMakingActivity) {
    }

    @Override
    public void a(String str) {
        // Only failure includes the message text; progress and success log fixed strings.
        Log.e("versionFFprobe", "onFailure" + str);
    }

    @Override
    public void c(String str) {
        Log.e("versionFFprobe", "onProgress");
    }

    @Override
    public void d(String str) {
        Log.e("versionFFprobe", "onSuccess");
    }
}
