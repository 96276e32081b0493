/*
 * Tests the online story-status screens against a stub API server. It covers the category strip
 * and the latest-video list, a single category's video list, the player that streams a clip and
 * downloads it into the "Download/U Video Status" folder, and the downloads gallery with play,
 * share and multi-select delete. Network results arrive off the main thread, so the tests poll
 * with waitFor, which also idles the main looper, until the adapters are set. To reach row views,
 * each list is forced through a fixed 1080x4000 measure and layout so that its view holders exist.
 * Before each test the FileProvider roots are cleared and external storage is set as mounted.
 */
package com.dralatro.lyricalvideostatus.storystatus;

import com.dralatro.lyricalvideostatus.SaverMedia;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.providers.media.MediaProvider;
import com.dralatro.lyricalvideostatus.R;
import com.dralatro.lyricalvideostatus.storystatus.downloadgallery.Downloadedvideoactivity;
import com.dralatro.lyricalvideostatus.storystatus.downloadgallery.SavedVideoPlayer;
import com.dralatro.lyricalvideostatus.webservice.APIInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ui.adapter.CategoryAdapter;
import app.ui.adapter.VideoStatusAdapter;
import app.ui.adapter.VideoThumbAdapter;
import saved.gallery.VideoGalleryAdapter;
import stubserver.StubApiServer;
import utils.FavoritesHelper;

@RunWith(RobolectricTestRunner.class)
public class StoryStatusTest {
    /**
     * The folder the player saves downloads into and the downloads gallery reads from.
     */
    File folder = new File(Environment.getExternalStorageDirectory() + "/Download/U Video Status/");

    @Before
    public void setUp() throws Exception {
        // FileProvider caches its roots statically, so they are cleared here and rebuilt from this
        // test's new external folder.
        SaverMedia.freshFileProviderRoots();
        // Points the app's HTTP client at the shared stub server, whose canned data gives the
        // counts, ids and names checked below.
        FavoritesHelper.baseUrl = StubApiServer.shared().baseUrl();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Fails the test if the condition is still false after SaverMedia's default 400 polls of 50
     * ms, about 20 s.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        assertTrue(SaverMedia.waitFor(condition));
    }

    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Without a measure and layout pass the list binds no rows and
        // findViewHolderForAdapterPosition returns null; a 4000 px tall list leaves room for the
        // rows the tests touch.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    StatusCategoryFragment openStory() throws InterruptedException {
        ActWatchStatusVideo activity = Robolectric.buildActivity(ActWatchStatusVideo.class).setup().get();
        StatusCategoryFragment fragment = (StatusCategoryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.statusFragment);
        // Both lists are filled from network callbacks, so the test waits until each has an
        // adapter before reading it.
        waitFor(() -> fragment.categoryList.getAdapter() != null && fragment.videoList.getAdapter() != null);
        return fragment;
    }

    @Test
    public void storyShowsCategoriesAndLatestVideosAndOpensOneOnline() throws Exception {
        StatusCategoryFragment fragment = openStory();
        // The stub serves three categories, and the one at row 2 is "Motivation".
        assertEquals(3, fragment.categoryList.getAdapter().getItemCount());
        CategoryAdapter.CategoryViewHolder category = (CategoryAdapter.CategoryViewHolder) row(fragment.categoryList, 2);
        assertEquals("Motivation", category.nameText.getText().toString());
        // all 9 videos, newest first, %20 shown as spaces
        assertEquals(9, fragment.videoList.getAdapter().getItemCount());
        // Row 1 in newest-first order, whose name comes from a URL with %20 and must show spaces
        // instead.
        VideoStatusAdapter.VideoViewHolder video = (VideoStatusAdapter.VideoViewHolder) row(fragment.videoList, 1);
        assertEquals("Sweet Heart", video.nameText.getText().toString());

        video.thumbnail.performClick();
        Intent play = shadowOf(fragment.activity).getNextStartedActivity();
        assertEquals(SavedVideoPlayer.class.getName(), play.getComponent().getClassName());
        // The extras carry the row's video URL, type 1 (the same type the online-player test
        // passes to get a download button) and the tapped row's index.
        assertEquals(fragment.videos.get(1).getVideoUrl(), play.getStringExtra("Vplay"));
        assertEquals(1, play.getIntExtra("type", -1));
        assertEquals(1, play.getIntExtra("position", -1));
    }

    @Test
    public void categoryTapListsThatCategorysVideos() throws Exception {
        StatusCategoryFragment fragment = openStory();
        ((CategoryAdapter.CategoryViewHolder) row(fragment.categoryList, 1)).mainLayout.performClick();
        Intent open = shadowOf(fragment.activity).getNextStartedActivity();
        // The stub's Birthday category has id 12, and its name travels with it for the list's
        // title.
        assertEquals(12, open.getIntExtra("categoryID", 0));
        assertEquals("Birthday", open.getStringExtra("name"));

        // The list activity is built from the recorded intent, so it reads the same categoryID and
        // name extras.
        ActCategoryVideoList list = Robolectric.buildActivity(ActCategoryVideoList.class, open).setup().get();
        waitFor(() -> list.videoList.getAdapter() != null);
        assertEquals("Birthday", ((TextView) list.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(2, list.videoList.getAdapter().getItemCount());
        VideoThumbAdapter.VideoThumbViewHolder first = (VideoThumbAdapter.VideoThumbViewHolder) row(list.videoList, 0);
        assertEquals("Happy Birthday", first.nameText.getText().toString());
        first.thumbnail.performClick();
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(list.videos.get(0).getVideoUrl(), play.getStringExtra("Vplay"));
        assertEquals(1, play.getIntExtra("type", -1));
    }

    @Test
    public void onlineVideoPlaysAndDownloadsIntoTheStatusFolder() throws Exception {
        // Asks the stub server directly for the first status video, so the player gets a URL the
        // server can actually serve.
        String url = FavoritesHelper.getClient().create(APIInterface.class).getStatusVideos(null).execute().body().getData().get(0).getVideoUrl();
        Intent intent = new Intent().putExtra("Vplay", url).putExtra("type", 1).putExtra("position", 0);
        SavedVideoPlayer player = Robolectric.buildActivity(SavedVideoPlayer.class, intent).setup().get();
        assertEquals(url, shadowOf(player.videoView).getVideoPath());
        assertEquals(ShadowVideoView.START, shadowOf(player.videoView).getCurrentVideoState());
        // For an online URL the download button is shown.
        assertEquals(View.VISIBLE, player.downloadButton.getVisibility());

        player.downloadButton.performClick();
        // The download runs off the main thread, and the toast text is the only completion signal
        // the test watches.
        waitFor(() -> player.getString(R.string.story_video_saved).equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".mp4"));
        // Bytes 4 to 7 of an MP4 file hold the "ftyp" box type, so this checks that a real MP4
        // body was written.
        assertEquals("ftyp", new String(Files.readAllBytes(saved[0].toPath()), 4, 4));

        // a failed download leaves no file behind and lets the user try again
        player.videoPath = url + "-missing";
        player.downloadButton.performClick();
        waitFor(() -> player.getString(R.string.story_download_failed).equals(ShadowToast.getTextOfLatestToast()));
        // The count is still one, so the failed attempt left no partial file, and the button is
        // enabled again for a retry.
        assertEquals(1, folder.listFiles().length);
        assertTrue(player.downloadButton.isEnabled());
    }

    @Test
    public void downloadsListPlaysSharesAndDeletesTheSelectedVideo() throws Exception {
        // Registers MediaProvider under the "media" authority, so any media-store calls the
        // gallery makes have a provider to reach.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        folder.mkdirs();
        File one = new File(folder, "one.mp4"), two = new File(folder, "two.mp4");
        Files.write(one.toPath(), new byte[]{1});
        Files.write(two.toPath(), new byte[]{2});
        // notes.txt must be skipped, which leaves 2 rows for the two .mp4 files.
        Files.write(new File(folder, "notes.txt").toPath(), new byte[]{3});
        ActivityController<Downloadedvideoactivity> controller = Robolectric.buildActivity(Downloadedvideoactivity.class).setup();
        Downloadedvideoactivity activity = controller.get();
        // Lets the gallery finish the loading work it posted to the main looper.
        shadowOf(getMainLooper()).idle();
        assertEquals(2, activity.adapter.getItemCount());
        // When files exist the no-data view is hidden as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.nodata_tools.getVisibility());
        // VideoGalleryAdapter.videos is read statically off the class; the file order is not
        // fixed, so the row for "two" is found by comparing its path, as 0 or 1.
        int twoAt = VideoGalleryAdapter.videos.get(0).path.equals(two.getAbsolutePath()) ? 0 : 1;
        VideoGalleryAdapter.VideoViewHolder row = (VideoGalleryAdapter.VideoViewHolder) row(activity.video_list_tools, twoAt);

        row.container.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(two.getAbsolutePath(), play.getStringExtra("Vplay"));
        SavedVideoPlayer player = Robolectric.buildActivity(SavedVideoPlayer.class, play).setup().get();
        assertEquals(two.getAbsolutePath(), shadowOf(player.videoView).getVideoPath());
        // For a local file the player hides the download button completely.
        assertEquals(View.GONE, player.downloadButton.getVisibility());

        row.shareButton.performClick();
        // The share tap starts a chooser, and the ACTION_SEND intent inside it is taken from
        // EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a FileProvider URI under the app's ".provider" authority, not a raw file
        // path.
        assertEquals("com.dralatro.lyricalvideostatus.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("two.mp4"));

        // long presses add rows to the running selection, and take a selected one out again
        VideoGalleryAdapter.VideoViewHolder other = (VideoGalleryAdapter.VideoViewHolder) row(activity.video_list_tools, 1 - twoAt);
        row.container.performLongClick();
        // The first long press starts action mode, and its title counts the selected rows.
        assertEquals("1 Selected", activity.adapter.actionMode.getTitle().toString());
        other.container.performLongClick();
        assertEquals("2 Selected", activity.adapter.actionMode.getTitle().toString());
        other.container.performLongClick();
        assertEquals("1 Selected", activity.adapter.actionMode.getTitle().toString());
        // After the deselect, only the position of "two" is left in selectedItems.
        assertEquals(List.of(twoAt), activity.adapter.selectedItems);
        activity.adapter.actionMode.getMenu().performIdentifierAction(R.id.delete, 0);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the dialog deletes only the selected file, so "one" stays, the list shrinks
        // to 1, and selection mode ends.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(two.exists());
        assertTrue(one.exists());
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals(one.getAbsolutePath(), VideoGalleryAdapter.videos.get(0).path);
        assertFalse(activity.adapter.selectionMode);

        // the last one deleted too, the screen shows its empty image when it comes back
        ((VideoGalleryAdapter.VideoViewHolder) row(activity.video_list_tools, 0)).container.performLongClick();
        activity.adapter.actionMode.getMenu().performIdentifierAction(R.id.delete, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The empty image is checked after a pause and resume, so it is the resumed screen that
        // must show it.
        controller.pause().resume();
        assertTrue(activity.noImg_tools.isShown());
    }

    @Test
    public void emptyDownloadsFolderShowsTheEmptyState() {
        // With no downloads folder at all, the adapter is empty and the empty image is visible
        // straight after setup.
        Downloadedvideoactivity activity = Robolectric.buildActivity(Downloadedvideoactivity.class).setup().get();
        assertEquals(0, activity.adapter.getItemCount());
        assertEquals(View.VISIBLE, activity.noImg_tools.getVisibility());
    }
}
