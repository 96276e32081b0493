package app.listener;

import android.util.Log;

import com.dralatro.lyricalvideostatus.VideoMakingActivity;

/**
 * Only logs to the FFmpeg tag; nothing is reported back to the activity.
 */
public class FfmpegLogCallback extends h.a.a.c_2 {
    public FfmpegLogCallback(VideoMakingActivity videoMakingActivity) {
    }

    @Override
    public void a(String str) {
        // Only failure includes the message text; progress and success log fixed strings.
        Log.e("versionFFmpeg", "onFailure" + str);
    }

    @Override
    public void c(String str) {
        Log.e("versionFFmpeg", "onProgress");
    }

    @Override
    public void d(String str) {
        Log.e("versionFFmpeg", "onSuccess");
    }
}
