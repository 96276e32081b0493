/*
 * Plays a finished video file in a looping ExoPlayer and offers buttons to share it. onCreate
 * shows an interstitial, loads a native banner ad, binds the player views and parses the intent
 * extras. Each time the activity becomes visible, onStart builds a new player for filePath, and
 * onStop releases it. Between those two calls, onPause and onResume only switch playWhenReady,
 * which the lifecycle order start, resume, pause, stop keeps valid. handleClick wraps the file in
 * a FileProvider content URI and sends it to one target app or to a general chooser. Pressing back
 * opens a rating dialog, and either rating path leads to the Play Store listing.
 */
package com.dralatro.lyricalvideostatus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;
import com.hsalf.smilerating.SmileRating;
import com.dralatro.lyricalvideostatus.admob.TemplateView;

import app.listener.VideoPreviewPlayerListener;
import app.ads.AdManager;
import app.ads.InterstitialAds;
import e.r.a.model.Template;

import java.io.File;

/**
 * Plays a created video and shares it. Expects the extras "video_object" (parsed by Gson into a
 * Template) and "filePath".
 */
@SuppressLint("WrongConstant")
public class VideoPreviewActivity extends AppCompatActivity {

    public PlayerView playerView;
    public ProgressBar progressBar;
    public Template videoObject;
    /**
     * Starts as the empty string; it is replaced by the filePath extra in onCreate or onStart.
     */
    public String filePath = "";

    /**
     * A fresh instance is built in every onStart and released in onStop.
     */
    public SimpleExoPlayer player;

    /**
     * Starts the store listing for this package and then finishes the given activity at once, so
     * the result for request code 153 is never delivered. If starting fails, for example with no
     * app to handle the VIEW intent, the exception is printed and the activity stays open.
     */
    public static void openPlayStore(Activity activity) {
        try {
            activity.startActivityForResult(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + "com.dralatro.lyricalvideostatus")), 153);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleClick(View view) {
        File file = new File(filePath);
        // Resolved before the switch, so it runs even for the back and home buttons. The
        // authority, package name plus ".provider", must match a declared provider, and
        // getUriForFile throws IllegalArgumentException for a path outside that provider's
        // configured roots.
        Uri uriForFile = FileProvider.getUriForFile(VideoPreviewActivity.this, getApplicationContext().getPackageName() + ".provider", file.getAbsoluteFile());
        switch (view.getId()) {
            case R.id.iv_wa:
                Intent videoWhatsapp = new Intent(Intent.ACTION_SEND);
                videoWhatsapp.setType("video/*");
                videoWhatsapp.putExtra(Intent.EXTRA_STREAM, uriForFile);
                videoWhatsapp.putExtra(Intent.EXTRA_TEXT, "I’ve use this Application. Download on Google Play..\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                // setPackage narrows the chooser to share targets inside that one app.
                videoWhatsapp.setPackage("com.whatsapp");
                // Lets the receiving app read the content URI, which it could not open otherwise.
                videoWhatsapp.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The installed check handles a missing app. The catch handles an app that is
                // installed but has no matching ACTION_SEND activity; both show the same toast.
                if (isPackageInstalled("com.whatsapp")) {
                    try {
                        startActivity(Intent.createChooser(videoWhatsapp, "Share images..."));
                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(this, "Please Install WhatsApp", Toast.LENGTH_LONG).show();
                    }
                } else
                    Toast.makeText(this, "Please Install WhatsApp", Toast.LENGTH_LONG).show();
                break;
            case R.id.iv_fb:
                Intent videoFB = new Intent(Intent.ACTION_SEND);
                videoFB.setType("video/*");
                videoFB.putExtra(Intent.EXTRA_STREAM, uriForFile);
                // This branch and the Instagram branch put the promotional text in EXTRA_TITLE,
                // while the WhatsApp and generic branches use EXTRA_TEXT.
                videoFB.putExtra(Intent.EXTRA_TITLE, "I’ve use this Application. Download on Google Play..\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                videoFB.setPackage("com.facebook.katana");
                videoFB.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (isPackageInstalled("com.facebook.katana")) {
                    try {
                        startActivity(Intent.createChooser(videoFB, "Share images..."));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(this, "Please Install Facebook", Toast.LENGTH_LONG).show();
                    }
                } else
                    Toast.makeText(this, "Please Install Facebook", Toast.LENGTH_LONG).show();
                break;
            case R.id.iv_insta:
                Intent videoInsta = new Intent(Intent.ACTION_SEND);
                videoInsta.setType("video/*");
                videoInsta.putExtra(Intent.EXTRA_STREAM, uriForFile);
                videoInsta.putExtra(Intent.EXTRA_TITLE, "I’ve use this Application. Download on Google Play..\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                videoInsta.setPackage("com.instagram.android");
                videoInsta.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (isPackageInstalled("com.instagram.android")) {
                    try {
                        startActivity(Intent.createChooser(videoInsta, "Share images..."));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(this, "Please Install Instagram", Toast.LENGTH_LONG).show();
                    }
                } else
                    Toast.makeText(this, "Please Install Instagram", Toast.LENGTH_LONG).show();
                break;
            case R.id.iv_share: {
                try {
                    // No package is set here, so the chooser lists every app that accepts a video
                    // share. An exception while starting it is caught and nothing is shown.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("video/*");
                    shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, uriForFile);
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "I’ve use this Application. Download on Google Play..\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, "Share Your Image!"));
                } catch (Exception e) {
                }
            }
            break;
            case R.id.ib_back:
                finish();
                break;
            case R.id.ib_back_home: {
                Intent intent = new Intent(VideoPreviewActivity.this, MainActivity.class);
                // With CLEAR_TOP, an existing MainActivity in the task has the activities above it
                // removed instead of a second copy being stacked; this activity then finishes as
                // well.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
            break;

        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back never leaves this screen directly. Because
        // the dialog is non-cancelable, only its two buttons close it.
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.background1);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_smart_rate);
        TextView later = dialog.findViewById(R.id.tv_later);
        SmileRating ratingBar = dialog.findViewById(R.id.ratingbar);
        TextView submit = dialog.findViewById(R.id.tv_submit);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches dismiss the dialog and open the store; only their order differs. A
                // rating of 4 takes the first branch, a rating of 2 takes the second, and 0
                // (nothing chosen) counts with the high ratings. Either way openPlayStore finishes
                // this activity.
                if (ratingBar.getRating() >= 3 || ratingBar.getRating() == 0) {
                    dialog.dismiss();
                    openPlayStore(VideoPreviewActivity.this);
                } else {
                    openPlayStore(VideoPreviewActivity.this);
                    dialog.dismiss();
                }
            }
        });

        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes only the dialog; the activity and playback continue.
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_video_preview);
        InterstitialAds.showInterstitial(this);

        AdManager.loadNativeBannerAd(this, (RelativeLayout)findViewById(R.id.view_image), (RelativeLayout)findViewById(R.id.native_add), (RelativeLayout)findViewById(R.id.fb_native), (TemplateView) findViewById(R.id.my_template), (ShimmerFrameLayout)findViewById(R.id.sflMockContent));

        playerView = (PlayerView) findViewById(R.id.exo_player_video_detail);
        progressBar = (ProgressBar) findViewById(R.id.progressBar_exoplayer);

        Bundle parameters = new Bundle();
        parameters.putString("screen_name", "Video Preview Screen");
        parameters.putString("full_text", "Preview user's created video and share screen opened");


        // onStart parses the extras again only if this block left videoObject null.
        if (getIntent().getExtras() != null) {
            videoObject = new Gson().fromJson(getIntent().getStringExtra("video_object"), Template.class);
            filePath = getIntent().getStringExtra("filePath");
            getIntent().getStringExtra("fileName");
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        player.release();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pausing keeps the player and its position; onResume sets this back to true and playback
        // continues from where it stopped.
        player.setPlayWhenReady(false);
        player.getPlaybackState();
    }

    @Override
    public void onResume() {
        super.onResume();

        player.setPlayWhenReady(true);
        player.getPlaybackState();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The extras are read again only when onCreate did not set videoObject.
        if (videoObject == null) {
            videoObject = new Gson().fromJson(getIntent().getStringExtra("video_object"), Template.class);
            filePath = getIntent().getStringExtra("filePath");
            getIntent().getStringExtra("fileName");
        }


        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

        DefaultTrackSelector trackSelector = new DefaultTrackSelector(
                this, new AdaptiveTrackSelection.Factory());
        // The track selector and bandwidth meter are attached at build time, so each start gets a
        // player configured the same way.
        player = new SimpleExoPlayer.Builder(this, new DefaultRenderersFactory(this)).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build();

        playerView.setPlayer(player);

        // A plain path such as "/storage/x.mp4" parses with no scheme, which DefaultDataSource
        // treats as a local file and reads directly.
        player.prepare(new ProgressiveMediaSource.Factory(
                new DefaultDataSourceFactory(this, Util.getUserAgent(this, "MyVideoMakerApplication")),
                new DefaultExtractorsFactory()).createMediaSource(Uri.parse(filePath)));

        player.setPlayWhenReady(true);
        // REPEAT_MODE_ALL replays the single item without end, so the preview loops until the
        // activity stops.
        player.setRepeatMode(Player.REPEAT_MODE_ALL);

        // Keeps the controls hidden at first, so the video starts without them covering it.
        playerView.hideController();

        // register the playback listener
        VideoPreviewPlayerListener playerListener = new VideoPreviewPlayerListener(this);
        player.addListener(playerListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Frees the decoders and the player; the next onStart builds a new one.
        player.release();
    }

    /**
     * getPackageInfo throws NameNotFoundException for any package the package manager cannot find,
     * which maps to false. Any returned info, whatever its contents, maps to true.
     */
    public final boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
