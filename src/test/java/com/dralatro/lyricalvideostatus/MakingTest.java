/*
 * Robolectric tests of downloading a template, picking images, making the video and sharing the
 * result, all against StubApiServer. They run the real ffmpeg and ffprobe from the PATH: ffprobe
 * reads frame sizes and durations of real files, and ffmpeg renders solid-colour images for the
 * slots. Two tests serve the video from a bare ServerSocket to control exactly what the download
 * receives. setUp runs before each test so that the static base URL and storage paths match the
 * running code.
 */
package com.dralatro.lyricalvideostatus;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.dralatro.lyricalvideostatus.webservice.APIInterface;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import app.util.AppUtils;
import e.r.a.model.Template;
import stubserver.StubApiServer;
import utils.FavoritesHelper;

@RunWith(RobolectricTestRunner.class)
public class MakingTest {

    @Before
    public void setUp() throws Exception {
        SaverMedia.freshFileProviderRoots();
        FavoritesHelper.baseUrl = StubApiServer.shared().baseUrl();
        // As on a device, the public Download folder lies in external storage (FileProvider's
        // external-path); Robolectric gives them two unrelated temp dirs.
        ShadowEnvironment.setExternalStorageDirectory(new File(AppUtils.getDownloadDirectory()).getParentFile().toPath());
    }

    /**
     * Passes 1200 as the limit instead of SaverMedia's default, as downloads and video making take
     * longer than feed loads.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        assertTrue("timed out", SaverMedia.waitFor(condition, 1200));
    }

    /**
     * Calls execute() on the test thread, so the answer comes back without the main looper; tests
     * rely on the stub's templates 101 and 102.
     */
    static Template template(int id) throws Exception {
        for (Template t : FavoritesHelper.getClient().create(APIInterface.class).getVideoList("newest").execute().body().getData().getVideos()) {
            if (t.getId() == id) return t;
        }
        throw new AssertionError("no template " + id);
    }

    /** The template screen as a home card opens it. */
    static PlayVideoActivity play(Template t) {
        // Uses the "video_object" JSON extra, the same key HomeTest decodes from a tapped card.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class)
                .putExtra("video_object", new Gson().toJson(t));
        return Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
    }

    /** Template 101 with its video on another local port. */
    static Template videoAt(int port) throws Exception {
        // Template has no setters, so it is turned into JSON, its video_url value replaced (the
        // pattern stops at the next quote), and parsed back.
        return new Gson().fromJson(new Gson().toJson(template(101)).replaceAll("\"video_url\":\"[^\"]*\"",
                "\"video_url\":\"http://127.0.0.1:" + port + "/v.mp4\""), Template.class);
    }

    /**
     * Peeks first so the wait does not consume the intent, then takes it; the start follows an
     * async step, so it may come late.
     */
    static Intent nextStarted(Activity activity, Class<?> target) throws InterruptedException {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(target.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Downloads template 101 (3 slots, not premium) and returns the intent of the making screen. */
    static Intent download() throws Exception {
        // Template 101 is not premium, so the tap starts the download at once.
        PlayVideoActivity activity = play(template(101));
        activity.downloadButton.performClick();
        assertTrue(activity.isDownloading);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_download).getVisibility());
        return nextStarted(activity, VideoMakingActivity.class);
    }

    /**
     * Prints only the values, one per line, joined here by spaces: width and height give "240
     * 320". The output is read to the end before waitFor so the process cannot stall on a full
     * pipe, and exit code 0 is required.
     */
    static String probe(String path, String entries) throws Exception {
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", entries,
                "-of", "default=noprint_wrappers=1:nokey=1", path).start();
        StringBuilder out = new StringBuilder();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String l; (l = r.readLine()) != null; ) out.append(l).append(' ');
        }
        assertEquals(0, p.waitFor());
        return out.toString().trim();
    }

    @Test
    public void downloadOpensMakingScreen() throws Exception {
        Intent making = download();
        File file = new File(making.getStringExtra("filePath"));
        // The download lands in the app's private files directory.
        assertEquals(RuntimeEnvironment.getApplication().getFilesDir(), file.getParentFile());
        assertEquals("240 320", probe(file.getPath(), "stream=width,height"));
        assertEquals(101, new Gson().fromJson(making.getStringExtra("video_object"), Template.class).getId());
    }

    @Test
    public void premiumTemplateIsUnlockedFirst() throws Exception {
        PlayVideoActivity activity = play(template(102));
        activity.downloadButton.performClick();
        // A premium template first shows an unlock dialog and does not download.
        Dialog unlock = ShadowDialog.getLatestDialog();
        assertFalse(activity.isDownloading);
        unlock.findViewById(R.id.iv_close).performClick();
        assertFalse(unlock.isShowing());
        assertFalse(activity.isDownloading);

        activity.downloadButton.performClick();
        unlock = ShadowDialog.getLatestDialog();
        // Unlock closes the dialog, marks the template unlocked and starts the download straight
        // away.
        unlock.findViewById(R.id.btn_unlock).performClick();
        assertFalse(unlock.isShowing());
        assertTrue(activity.isUnlocked);
        assertTrue(activity.isDownloading);
        nextStarted(activity, VideoMakingActivity.class);
    }

    @Test
    public void cancelStopsTheDownload() throws Exception {
        // Port 0 lets the system pick a free port.
        try (ServerSocket server = new ServerSocket(0)) { // sends 1% of the video, then hangs up
            new Thread(() -> {
                while (!server.isClosed()) {
                    try {
                        Socket socket = server.accept(); // the player's request and the download's
                        // Claims 100000 bytes but sends 1000, i.e. 1%, so the progress bar stops
                        // at 1 until the socket closes.
                        socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: 100000\r\n\r\n" + "x".repeat(1000)).getBytes());
                        // Each socket is held one second on its own thread, so the accept loop can
                        // serve both the player's and the download's requests.
                        new Thread(() -> {
                            try (socket) {
                                Thread.sleep(1000);
                            } catch (Exception ignored) {
                            }
                        }).start();
                    } catch (Exception ignored) {
                    }
                }
            }).start();
            PlayVideoActivity activity = play(videoAt(server.getLocalPort()));
            activity.downloadButton.performClick();
            assertEquals(View.GONE, activity.downloadButton.getVisibility());
            // Progress 1 means data arrived and the partial file was created.
            waitFor(() -> activity.downloadProgressBar.getProgress() == 1);
            assertTrue(new File(activity.filePath).exists());

            activity.findViewById(R.id.btn_cancel).performClick();
            // Runs the UI work the cancel posted.
            shadowOf(getMainLooper()).idle();
            assertFalse(activity.isDownloading);
            assertEquals(View.VISIBLE, activity.downloadButton.getVisibility());
            assertTrue(activity.downloadButton.isEnabled());
            assertEquals(View.GONE, activity.findViewById(R.id.layout_download).getVisibility());
            assertEquals(0, activity.downloadProgressBar.getProgress());
            // The partial file is deleted on cancel.
            assertFalse(new File(activity.filePath).exists());
            Thread.sleep(1500); // the hang-up ends the download: no callback may follow the cancel
            shadowOf(getMainLooper()).idle();
            // No making screen and no failure dialog may appear after the hang-up.
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void failedDownloadSaysSoAndReenablesTheButton() throws Exception {
        // Binds a free port and closes it, so nothing listens there and the download fails at
        // once.
        int closedPort;
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        PlayVideoActivity activity = play(videoAt(closedPort));
        activity.downloadButton.performClick();
        // The failure clears isDownloading and enables the button again.
        waitFor(() -> !activity.isDownloading);
        assertTrue(activity.downloadButton.isEnabled());
        Dialog message = ShadowDialog.getLatestDialog();
        assertTrue(message.isShowing());
        assertEquals("Download failed. Please check your internet connection.", ((TextView) message.findViewById(R.id.tv_message)).getText().toString());
        message.findViewById(R.id.btn_ok).performClick();
        assertFalse(message.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Picks an image of w x h for the slot at position, as the user does. */
    static void pick(VideoMakingActivity activity, int position, String colour, int w, int h) throws Exception {
        // Without smooth scrolling, the page's holder is bound at once; the pager's first child is
        // its inner RecyclerView.
        activity.pager.setCurrentItem(position, false);
        RecyclerView list = (RecyclerView) activity.pager.getChildAt(0);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cv_parent_layout).performClick();
        // The picker is started once, for a result: the same intent is both the pending result
        // request and the next started activity.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertSame(picker, shadowOf(activity).getNextStartedActivity());
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File image = new File(activity.getCacheDir(), colour + ".jpg");
        // The lavfi color source renders one w by h frame as a JPEG in the cache directory.
        assertEquals(0, new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=" + colour + ":s=" + w + "x" + h,
                "-frames:v", "1", image.getPath()).start().waitFor());
        // Returns the file URI as the picker's answer; the slot's title then holds the picked
        // path.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertNotNull(activity.images.get(position).title);
    }

    @Test
    public void makesTheVideoAndSharesIt() throws Exception {
        Intent intent = download();
        VideoMakingActivity making = Robolectric.buildActivity(VideoMakingActivity.class, intent).setup().get();
        assertEquals(3, making.images.size());
        // A wide 400x100 and a tall 60x90 image, both unlike the 240x320 frame, plus one sample
        // left in place.
        pick(making, 0, "blue", 400, 100);
        pick(making, 1, "yellow", 60, 90);
        assertNull(making.images.get(2).title); // the sample stays

        making.findViewById(R.id.btn_create).performClick();
        // The overlay shows while the video is made.
        assertEquals(View.VISIBLE, making.progressLayout.getVisibility());
        // once the overlay is laid out, a real touch on a slot while the video is made asks first
        shadowOf(getMainLooper()).idle();
        View slot = ((RecyclerView) making.pager.getChildAt(0)).findViewHolderForAdapterPosition(making.pager.getCurrentItem()).itemView.findViewById(R.id.cv_parent_layout);
        int[] at = new int[2];
        slot.getLocationInWindow(at);
        // A real down and up at the slot's centre, sent through the decor view so the overlay is
        // hit-tested like a finger.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            making.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + slot.getWidth() / 2f, at[1] + slot.getHeight() / 2f, 0));
        }
        shadowOf(getMainLooper()).idle();
        // The prompt's title shows the touch was caught while the video was being made.
        assertEquals("Changing an image will stop current progress.", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        // The making still finishes and opens the preview, hiding the overlay.
        Intent preview = nextStarted(making, VideoPreviewActivity.class);
        assertEquals(View.GONE, making.progressLayout.getVisibility());
        File made = new File(preview.getStringExtra("filePath"));
        assertEquals(new File(AppUtils.getDownloadDirectory() + "/My Videos/", preview.getStringExtra("fileName")), made);
        assertEquals("240 320", probe(made.getPath(), "stream=width,height"));
        double length = Double.parseDouble(probe(intent.getStringExtra("filePath"), "format=duration"));
        // The made video keeps the template's length to within 0.15 s, and its 240x320 frame size.
        assertEquals(length, Double.parseDouble(probe(made.getPath(), "format=duration")), 0.15);

        VideoPreviewActivity activity = Robolectric.buildActivity(VideoPreviewActivity.class, preview).setup().get();
        activity.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser wraps the share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The content URI's name and size must match the made file, so the stream points at it.
        try (Cursor c = activity.getContentResolver().query(stream, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(made.getName(), c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(made.length(), c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
        }

        activity.findViewById(R.id.iv_wa).performClick();
        // Without the WhatsApp package installed, tapping shows a toast and starts nothing.
        assertEquals("Please Install WhatsApp", ShadowToast.getTextOfLatestToast());
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Once the package is installed, the share targets it with the same stream URI.
        shadowOf(activity.getPackageManager()).installPackage(whatsapp);
        activity.findViewById(R.id.iv_wa).performClick();
        share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals(stream, share.getParcelableExtra(Intent.EXTRA_STREAM));

        activity.findViewById(R.id.ib_back_home).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backShowsTheRateDialog() throws Exception {
        // Creates the My Videos folder and an empty file so filePath names an existing file.
        File made = new File(AppUtils.getDownloadDirectory() + "/My Videos/", "a.mp4");
        made.getParentFile().mkdirs();
        made.createNewFile();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPreviewActivity.class)
                .putExtra("video_object", new Gson().toJson(template(101))).putExtra("filePath", made.getPath());
        VideoPreviewActivity activity = Robolectric.buildActivity(VideoPreviewActivity.class, intent).setup().get();

        activity.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // Later closes the rate dialog and keeps the preview open.
        rate.findViewById(R.id.tv_later).performClick();
        assertFalse(rate.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        rate = ShadowDialog.getLatestDialog();
        // Submit opens the app's Play Store page and finishes the preview.
        rate.findViewById(R.id.tv_submit).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.dralatro.lyricalvideostatus", store.getDataString());
        assertTrue(activity.isFinishing());
    }
}
