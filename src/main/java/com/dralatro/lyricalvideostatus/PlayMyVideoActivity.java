/*
 * Attaches a MediaController for play, pause and seeking, gives the VideoView the path from the
 * intent, and starts playback as soon as the screen is created.
 */
package com.dralatro.lyricalvideostatus;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays the made video whose path comes in the "videoFilePath" extra.
 */
public class PlayMyVideoActivity extends AppCompatActivity {

    public VideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_my_video);
        videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra("videoFilePath"));
        videoView.start();
    }
}
