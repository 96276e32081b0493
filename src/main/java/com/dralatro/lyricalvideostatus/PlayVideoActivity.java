/*
 * Parses the template from JSON and fixes its local target as the template id plus ".mp4" in the
 * app's files dir. It streams the preview from the network with an ExoPlayer that is built in
 * onStart and released in onStop. The download button either opens the unlock dialog or starts a
 * PRDownloader job, and onVideoUnlocked leads into that same job. isDownloading decides, through
 * updateDownloadState, whether the button or the progress layout is shown. showMessage puts any
 * text into a dismissable dialog.
 */
package com.dralatro.lyricalvideostatus;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.downloader.PRDownloader;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;

import java.io.File;

import app.listener.CancelDownloadListener;
import app.listener.DismissDialogListener;
import app.listener.DismissDialogOnClick;
import app.listener.PlayVideoCancelListener;
import app.listener.PlayVideoDownloadCallback;
import app.listener.PlayVideoListener;
import app.listener.PlayVideoPauseListener;
import app.listener.PlayVideoStartListener;
import app.listener.UnlockVideoListener;
import e.r.a.model.Template;

/**
 * One template (extra "video_object", a Template as Gson JSON): plays its preview and downloads
 * its video into the app's files dir for VideoMakingActivity. A premium template is unlocked
 * first.
 */
public class PlayVideoActivity extends AppCompatActivity {

    public Template videoObject;
    public String filePath;
    public PlayerView playerView;
    public SimpleExoPlayer player;
    public View downloadButton, downloadLayout;
    public ProgressBar downloadProgressBar;
    public TextView downloadStatusText;
    public int progressColor;
    /**
     * The id returned by PRDownloader's start for the current job; PRDownloader's cancel, pause
     * and resume calls take this id.
     */
    public int downloadId;
    /**
     * Both flags start false, so a premium template asks to be unlocked until isUnlocked is set to
     * true.
     */
    public boolean isDownloading, isUnlocked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);

        videoObject = new Gson().fromJson(getIntent().getStringExtra("video_object"), Template.class);
        // The file name depends only on the template id, so downloading the same template again
        // targets the same file.
        filePath = new File(getFilesDir(), videoObject.getId() + ".mp4").getAbsolutePath();

        playerView = findViewById(R.id.player_view);
        downloadButton = findViewById(R.id.btn_download);
        downloadLayout = findViewById(R.id.layout_download);
        downloadProgressBar = findViewById(R.id.progress_download);
        downloadStatusText = findViewById(R.id.tv_download_status);
        progressColor = ContextCompat.getColor(this, R.color.colorAccent);
        ((TextView) findViewById(R.id.tv_title)).setText(videoObject.getTitle());

        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new CancelDownloadListener(this));
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a premium value of exactly 1 asks for the unlock. Any other value downloads
                // at once, and so does a premium template once isUnlocked is true.
                if (videoObject.getPremium() == 1 && !isUnlocked) {
                    showUnlockDialog();
                } else {
                    startDownload();
                }
            }
        });
        // Run once here so the first layout follows isDownloading, which starts false: the button
        // shows and the progress layout is hidden.
        updateDownloadState();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new player each time the screen becomes visible, paired with the release in onStop, so
        // no player is held while the activity is stopped.
        player = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        // The preview streams from the template's URL, not from the downloaded file.
        player.setMediaItem(MediaItem.fromUri(videoObject.getVideoUrl()));
        player.prepare();
        // With a single item, REPEAT_MODE_ALL loops the preview endlessly.
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        player.setPlayWhenReady(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        // A released player cannot be used again, which is why onStart always builds a new one.
        player.release();
    }

    /**
     * The download button shows while nothing downloads; the bar, label and cancel button while
     * something does.
     */
    public void updateDownloadState() {
        downloadLayout.setVisibility(isDownloading ? View.VISIBLE : View.GONE);
        downloadButton.setVisibility(isDownloading ? View.GONE : View.VISIBLE);
        // Disabling the button as well as hiding it keeps a click from starting a second job while
        // one runs.
        downloadButton.setEnabled(!isDownloading);
    }

    public void showUnlockDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_unlock_video);
        dialog.findViewById(R.id.btn_unlock).setOnClickListener(new UnlockVideoListener(this, dialog));
        dialog.findViewById(R.id.iv_close).setOnClickListener(new DismissDialogListener(this, dialog));
        dialog.show();
    }

    public void onVideoUnlocked() {
        startDownload();
    }

    public void startDownload() {
        // The flag and the controls switch before the job is queued, so the progress layout shows
        // before the first progress callback.
        isDownloading = true;
        updateDownloadState();
        // The directory and file name are split out of filePath, so the job writes exactly to the
        // path computed in onCreate.
        downloadId = PRDownloader.download(videoObject.getVideoUrl(), getFilesDir().getAbsolutePath(), new File(filePath).getName())
                .build()
                .setOnStartOrResumeListener(new PlayVideoStartListener(this))
                .setOnPauseListener(new PlayVideoPauseListener(this))
                .setOnCancelListener(new PlayVideoCancelListener(this))
                .setOnProgressListener(new PlayVideoListener(this))
                .start(new PlayVideoDownloadCallback(this));
    }

    public void showMessage(String message) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_message);
        ((TextView) dialog.findViewById(R.id.tv_message)).setText(message);
        dialog.findViewById(R.id.btn_ok).setOnClickListener(new DismissDialogOnClick(this, dialog));
        dialog.show();
    }
}
