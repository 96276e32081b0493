/*
 * Loads a downloaded template into an editing screen: ExoPlayer loops the local file, and a
 * ViewPager2 shows one MediaSet slot per template image URL. The image picker result for request
 * 9162 stores a cached copy's path in the tapped slot. Create first probes the template's
 * duration, then makeVideo builds a single ffmpeg command. In that command every slot becomes a
 * looped still clip, scaled and padded to the template size; the clips are concatenated and muxed
 * with the template's audio. Success hands the output to VideoPreviewActivity, and every failure
 * path ends in onMakingFailed.
 */
package com.dralatro.lyricalvideostatus;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import app.listener.FfmpegLogCallback;
import app.listener.FfprobeLogCallback;
import app.listener.VideoMakingPlayerListener;
import app.util.AppUtils;
import e.r.a.adapters.ImageListAdapter;
import e.r.a.model.MediaSet;
import e.r.a.model.Template;
import nl.bravobit.ffmpeg.ExecuteBinaryResponseHandler;
import nl.bravobit.ffmpeg.FFmpeg;
import nl.bravobit.ffmpeg.FFprobe;

/**
 * Makes a video from a downloaded template (extras "video_object" and "filePath"): each image slot
 * in turn, the picked image or else the slot's sample, over the template's sound, at the
 * template's size and length, into the "My Videos" folder.
 */
public class VideoMakingActivity extends AppCompatActivity {

    /**
     * The newest making screen, for the slot click listeners.
     */
    public static VideoMakingActivity instance;

    public Template videoObject;
    public String filePath;
    public ArrayList<MediaSet> images = new ArrayList<>();
    public ImageListAdapter adapter;
    public ViewPager2 pager;
    public DrawerLayout panelLayout;
    public View panel, overlayView, progressLayout;
    public ProgressBar progressBar;
    public Animation progressAnimation;
    public PlayerView playerView;
    public SimpleExoPlayer player;
    /**
     * selectedImagePosition must hold the tapped slot by the time the picker result arrives,
     * because onActivityResult writes into that index.
     */
    public int selectedImagePosition, currentPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_making);
        // Set first thing in onCreate; each newer making screen overwrites it.
        instance = this;

        videoObject = new Gson().fromJson(getIntent().getStringExtra("video_object"), Template.class);
        filePath = getIntent().getStringExtra("filePath");

        panelLayout = findViewById(R.id.drawer_layout);
        panel = findViewById(R.id.panel);
        pager = findViewById(R.id.pager);
        playerView = findViewById(R.id.player_view);
        progressBar = findViewById(R.id.progressBar_exoplayer);
        overlayView = findViewById(R.id.overlay);
        progressLayout = findViewById(R.id.layout_progress);
        progressAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        ((TextView) findViewById(R.id.tv_title)).setText(videoObject.getTitle());

        // One MediaSet per image URL, in the template's order, and that order is also the order of
        // the clips in the output video.
        for (String url : videoObject.getImages()) {
            images.add(new MediaSet(url));
        }
        adapter = new ImageListAdapter(this, images);
        pager.setAdapter(adapter);

        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createVideo();
            }
        });

        // Running -version makes each binary start once and report to its callback before any real
        // job runs.
        FFmpeg.getInstance(this).execute(new String[]{"-version"}, new FfmpegLogCallback(this));
        FFprobe.getInstance(this).execute(new String[]{"-version"}, new FfprobeLogCallback(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        player = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        player.addListener(new VideoMakingPlayerListener(this));
        // Unlike the preview screen, this plays the local downloaded template file.
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(new File(filePath))));
        player.prepare();
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        player.setPlayWhenReady(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        player.release();
    }

    /**
     * The picked image (request 9162) is copied into the cache and goes into the slot that was
     * tapped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request, a cancelled pick or a result without a Uri is ignored, and the slot
        // keeps its image.
        if (requestCode != 9162 || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // A new name each time, so that Glide does not show a cached earlier pick.
        File picked = new File(getCacheDir(), "slot" + selectedImagePosition + "_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes both streams even if copying stops half way. A null stream
        // from openInputStream fails at read and lands in the RuntimeException branch.
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(picked)) {
            byte[] buffer = new byte[8192];
            // read returns -1 only at the end of the stream, and only the n bytes actually read
            // are written.
            int n = in.read(buffer);
            while (n != -1) {
                out.write(buffer, 0, n);
                n = in.read(buffer);
            }
            // title now holds a local file path, and makeVideo uses title before url for each
            // slot.
            images.get(selectedImagePosition).title = picked.getAbsolutePath();
            adapter.notifyItemChanged(selectedImagePosition);
        } catch (IOException | RuntimeException e) {
            Toast.makeText(this, R.string.image_not_read, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * FFprobe reads the template's length first; each slot gets an equal share of it.
     */
    public void createVideo() {
        progressLayout.setVisibility(View.VISIBLE);
        overlayView.setVisibility(View.VISIBLE);
        // Asks only for format=duration and prints it as a bare number with no section wrapper and
        // no key, so the whole output is something like "30.000000".
        String[] probe = {"-v", "error", "-show_entries", "format=duration", "-of", "default=noprint_wrappers=1:nokey=1", filePath};
        FFprobe.getInstance(this).execute(probe, new ExecuteBinaryResponseHandler() {
            @Override
            public void onSuccess(String message) {
                try {
                    // trim drops the trailing newline; for example "15.040000\n" becomes 15.04.
                    // Any other text is not a number and counts as a failure.
                    makeVideo(Double.parseDouble(message.trim()));
                } catch (NumberFormatException e) {
                    onMakingFailed();
                }
            }

            @Override
            public void onFailure(String message) {
                onMakingFailed();
            }
        });
    }

    public void makeVideo(double duration) {
        File folder = new File(AppUtils.getDownloadDirectory() + "/My Videos/");
        folder.mkdirs();
        // The millisecond time stamp gives every made video a new name in the folder.
        String fileName = "Video_" + System.currentTimeMillis() + ".mp4";
        String outputPath = new File(folder, fileName).getAbsolutePath();

        // The template's width:height, for example 720:1280, becomes the frame size of every slot.
        String size = videoObject.getWidth() + ":" + videoObject.getHeight();
        // Locale.US keeps a dot as the decimal mark on any device. For example, 30 s over 4 slots
        // gives "7.500", and 10 s over 3 slots gives "3.333".
        String slotSeconds = String.format(Locale.US, "%.3f", duration / images.size());
        // -y lets ffmpeg overwrite an existing output without asking.
        ArrayList<String> command = new ArrayList<>(Arrays.asList("-y"));
        StringBuilder filter = new StringBuilder();
        StringBuilder slots = new StringBuilder();
        for (int i = 0; i < images.size(); i++) {
            MediaSet image = images.get(i);
            // Samples are URLs, which ffmpeg reads over HTTP.
            command.addAll(Arrays.asList("-loop", "1", "-t", slotSeconds, "-i", image.title != null ? image.title : image.url));
            // Each clip is scaled down to fit inside the target size with its aspect ratio kept,
            // then padded to exactly that size and centred (-1:-1). It also gets square pixels and
            // 25 fps, so every clip matches and concat accepts them. The outputs are labelled
            // [v0], [v1] and so on.
            filter.append('[').append(i).append(":v]scale=").append(size).append(":force_original_aspect_ratio=decrease,pad=")
                    .append(size).append(":-1:-1,setsar=1,fps=25[v").append(i).append("];");
            // Collects [v0][v1]… in slot order as the inputs of concat.
            slots.append("[v").append(i).append(']');
        }
        // The template is the input that comes after all slots, so its number equals
        // images.size(): with 4 slots it is "4:a?", and the ? lets a template without audio still
        // succeed. concat joins n video streams with no audio, and -t cuts the result at the
        // template's length.
        command.addAll(Arrays.asList("-i", filePath,
                "-filter_complex", filter + slots.toString() + "concat=n=" + images.size() + ":v=1:a=0,format=yuv420p[v]",
                "-map", "[v]", "-map", images.size() + ":a?", "-c:v", "libx264", "-preset", "ultrafast", "-c:a", "aac",
                "-t", String.valueOf(duration), outputPath));

        FFmpeg.getInstance(this).execute(command.toArray(new String[0]), new ExecuteBinaryResponseHandler() {
            @Override
            public void onSuccess(String message) {
                progressLayout.setVisibility(View.GONE);
                overlayView.setVisibility(View.GONE);
                Intent intent = new Intent(VideoMakingActivity.this, VideoPreviewActivity.class);
                // The same template JSON is passed on unchanged.
                intent.putExtra("video_object", getIntent().getStringExtra("video_object"));
                intent.putExtra("filePath", outputPath);
                intent.putExtra("fileName", fileName);
                startActivity(intent);
            }

            @Override
            public void onFailure(String message) {
                // A failed run can leave a partial file behind, so it is removed before the error
                // shows.
                new File(outputPath).delete();
                onMakingFailed();
            }
        });
    }

    /**
     * Reached from a probe failure, an unparsable duration and an ffmpeg failure. It hides the
     * same two views that createVideo showed.
     */
    public void onMakingFailed() {
        progressLayout.setVisibility(View.GONE);
        overlayView.setVisibility(View.GONE);
        Toast.makeText(this, R.string.video_not_made, Toast.LENGTH_LONG).show();
    }
}
