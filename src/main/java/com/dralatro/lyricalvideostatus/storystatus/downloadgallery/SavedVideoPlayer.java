/*
 * Plays the video named in the intent and, for online videos, lets the user save it once into the
 * public Download folder. onCreate reads the extras, starts playback at once, and shows the
 * download button only when type is 1. A missing type reads as 0, so the button stays hidden.
 * download() builds a timestamped target file, locks the button, and has AsyncHttpClient fetch the
 * same URL that is playing into that file. Its two callbacks then set the button's final state.
 */
package com.dralatro.lyricalvideostatus.storystatus.downloadgallery;

import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.dralatro.lyricalvideostatus.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;

import cz.msebera.android.httpclient.Header;

/**
 * Plays "Vplay": with "type" 1 an online status video, which the download button saves into
 * Download/U Video Status/; with type 0 a saved file. "position" is the row it came from.
 */
public class SavedVideoPlayer extends AppCompatActivity {
    public VideoView videoView;
    public Button downloadButton;
    public String videoPath;
    public int type, position;

    /**
     * Playback starts before the button is wired, so a type 1 video streams from its URL while the
     * user decides whether to save it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_video_player);
        videoPath = getIntent().getStringExtra("Vplay");
        type = getIntent().getIntExtra("type", 0);
        position = getIntent().getIntExtra("position", 0);
        videoView = findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(videoPath);
        videoView.start();
        downloadButton = findViewById(R.id.btnDownload);
        // GONE rather than INVISIBLE, so for saved files the button takes no space in the layout.
        downloadButton.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                download();
            }
        });
    }

    /**
     * Each call names a new file from the millisecond clock, so saving the same video again adds a
     * copy rather than overwriting one.
     */
    public void download() {
        File folder = new File(Environment.getExternalStorageDirectory() + "/Download/U Video Status/");
        folder.mkdirs();
        File file = new File(folder, "Status_" + System.currentTimeMillis() + ".mp4");
        // The button is disabled before the request starts, so a second tap cannot launch a
        // parallel download into another file.
        downloadButton.setEnabled(false);
        downloadButton.setText(R.string.story_downloading);
        // The handler is created on the UI thread, so loopj delivers its callbacks there and they
        // may touch the button directly.
        new AsyncHttpClient().get(videoPath, new FileAsyncHttpResponseHandler(file) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, File response) {
                // Lets MediaStore know the file, through which the downloads gallery deletes it.
                MediaScannerConnection.scanFile(SavedVideoPlayer.this, new String[]{response.getAbsolutePath()}, null, null);
                // The button stays disabled after success and only its label changes, so the video
                // is saved at most once per screen.
                downloadButton.setText(R.string.story_downloaded);
                Toast.makeText(SavedVideoPlayer.this, R.string.story_video_saved, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File response) {
                // Removes the partly written target so no broken .mp4 is left in the folder; the
                // button is then unlocked for another try.
                deleteTargetFile();
                downloadButton.setEnabled(true);
                downloadButton.setText(R.string.story_download);
                Toast.makeText(SavedVideoPlayer.this, R.string.story_download_failed, Toast.LENGTH_LONG).show();
            }
        });
    }
}
