/*
 * Tests the status saver over a fake WhatsApp ".Statuses" folder filled with real images and clips
 * made by ffmpeg. It covers the three tabs (images, videos, downloads) and their empty texts,
 * opening the pager at a tapped file, copying a status into "Gallery Pro", sharing and editing
 * through chooser intents, deleting behind a confirm dialog, and the image-information dialog.
 * Helpers find a tab's fragment by class, tap a grid row and build the pager from the intent the
 * tap recorded, and unwrap a chooser's inner intent. Each test first grants write storage and
 * clears FileProvider's cached roots, because every test has a new external folder.
 */
package com.dralatro.lyricalvideostatus.whatsappstatus;

import com.dralatro.lyricalvideostatus.SaverMedia;
import static android.os.Looper.getMainLooper;
import static com.dralatro.lyricalvideostatus.SaverMedia.make;
import static com.dralatro.lyricalvideostatus.SaverMedia.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.lyricalvideostatus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import app.status.adapter.WhatsappMediaAdapter;
import app.status.fragment.WhatsappDownloadFragment;
import app.status.fragment.WhatsappImageFragment;
import app.status.fragment.WhatsappVideoFragment;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {

    /**
     * statuses is the folder the tabs list; gallery is where downloads are copied to.
     */
    File statuses, gallery;

    @Before
    public void setUp() throws Exception {
        SaverMedia.freshFileProviderRoots();
        statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        gallery = new File(Environment.getExternalStorageDirectory(), "Gallery Pro");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static <T extends Fragment> T page(WhatsappMediaActivity activity, Class<T> type) {
        // Fragments are matched by class, not by position, so this works whatever order the pager
        // added them in; it returns null if no fragment of that type is attached.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** Taps the named file in a grid and starts the pager that the tap asks for. */
    static WhatsappPagerActivity open(WhatsappMediaActivity activity, RecyclerView grid, File file) {
        List<File> files = ((WhatsappMediaAdapter) grid.getAdapter()).mediaFiles;
        // The row is found by File equality in the adapter's own list, so the file passed in must
        // be one of its entries.
        grid.findViewHolderForAdapterPosition(files.indexOf(file)).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(WhatsappPagerActivity.class, intent).setup().get();
    }

    static WhatsappMediaActivity start() {
        return Robolectric.buildActivity(WhatsappMediaActivity.class).setup().get();
    }

    static RecyclerView images(WhatsappMediaActivity activity) {
        return page(activity, WhatsappImageFragment.class).recyclerView;
    }

    static Intent chosen(WhatsappPagerActivity pager) {
        // Asserts that the pager wrapped its intent in a chooser, then returns the inner intent
        // for the caller to check.
        Intent chooser = shadowOf(pager).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void tabsListTheStatusesAndSayWhenEmpty() throws Exception {
        WhatsappMediaActivity empty = start();
        // Nothing exists in .Statuses yet, so both media tabs show their empty texts.
        assertEquals("No Images Found", page(empty, WhatsappImageFragment.class).emptyView.getText().toString());
        assertEquals(View.VISIBLE, page(empty, WhatsappImageFragment.class).emptyView.getVisibility());
        assertEquals("No Video Found", page(empty, WhatsappVideoFragment.class).emptyView.getText().toString());

        make(new File(statuses, "a.jpg"), "64x48");
        make(new File(statuses, "b.png"), "64x48");
        make(new File(statuses, "c.mp4"), "64x48");
        // d.txt is neither an image nor a video, so the counts below are 2 images (jpg and png)
        // and 1 video.
        new File(statuses, "d.txt").createNewFile();
        WhatsappMediaActivity activity = start();
        assertEquals(3, activity.tabLayout.getTabCount());
        assertEquals(2, images(activity).getAdapter().getItemCount());
        assertEquals(1, page(activity, WhatsappVideoFragment.class).recyclerView.getAdapter().getItemCount());

        // Selecting tab 2 moves the view pager; idling lets the switch finish before currentItem
        // is read.
        activity.tabLayout.getTabAt(2).select();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, activity.viewPager.getCurrentItem());
        WhatsappDownloadFragment downloads = page(activity, WhatsappDownloadFragment.class);
        assertEquals("Empty Download", downloads.emptyView.getText().toString());
        assertEquals(View.GONE, downloads.recyclerView.getVisibility());
        // The link also works the other way, since moving the pager updates the selected tab.
        activity.viewPager.setCurrentItem(1);
        assertEquals(1, activity.tabLayout.getSelectedTabPosition());
    }

    @Test
    public void tappingAFileOpensThePagerAtIt() throws Exception {
        make(new File(statuses, "a.jpg"), "64x48");
        File b = make(new File(statuses, "b.jpg"), "64x48");
        File c = make(new File(statuses, "c.mp4"), "64x48");
        WhatsappMediaActivity activity = start();

        WhatsappPagerActivity pager = open(activity, images(activity), b);
        // The pager opens at b, the tapped file, not at the first file in its list.
        assertEquals(b, pager.imageList.get(pager.viewPager.getCurrentItem()));
        assertEquals("b.jpg", pager.tvImageName.getText().toString());
        // Edit is offered for an image; for a video both edit and info are hidden.
        assertEquals(View.VISIBLE, pager.ivEdit.getVisibility());

        pager = open(activity, page(activity, WhatsappVideoFragment.class).recyclerView, c);
        assertEquals("c.mp4", pager.tvImageName.getText().toString());
        assertEquals(View.GONE, pager.ivEdit.getVisibility());
        assertEquals(View.GONE, pager.ivInfo.getVisibility());
    }

    @Test
    public void downloadCopiesIntoGalleryProAndTheDownloadTabShowsIt() throws Exception {
        File a = make(new File(statuses, "a.jpg"), "64x48");
        ActivityController<WhatsappMediaActivity> controller = Robolectric.buildActivity(WhatsappMediaActivity.class).setup();
        WhatsappMediaActivity activity = controller.get();
        // Moving to page 1 places the downloads page, at index 2, next to the current one, so its
        // fragment exists and can be checked before any download.
        activity.viewPager.setCurrentItem(1);
        shadowOf(getMainLooper()).idle();
        WhatsappDownloadFragment downloads = page(activity, WhatsappDownloadFragment.class);
        assertEquals(View.VISIBLE, downloads.emptyView.getVisibility());

        WhatsappPagerActivity pager = open(activity, images(activity), a);
        // The copy is finished when performClick returns, because the folder is listed straight
        // after it with no wait.
        pager.ivDownload.performClick();
        File[] copies = gallery.listFiles();
        assertEquals(1, copies.length);
        assertTrue(copies[0].getName().startsWith("WHATSAPP_IMAGE_"));
        // The copy is byte-for-byte identical to the status and is named with the
        // "WHATSAPP_IMAGE_" prefix.
        assertArrayEquals(Files.readAllBytes(a.toPath()), Files.readAllBytes(copies[0].toPath()));

        pager.finish();
        // Taking the controller through stop, restart and resume makes the downloads tab reload,
        // and the same fragment object is checked afterwards.
        controller.pause().stop().restart().start().resume();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, downloads.recyclerView.getVisibility());
        assertEquals(View.GONE, downloads.emptyView.getVisibility());
        assertEquals(1, downloads.recyclerView.getAdapter().getItemCount());
        assertNotNull(downloads.recyclerView.findViewHolderForAdapterPosition(0));
    }

    @Test
    public void shareHandsTheFileOnThroughTheFileProvider() throws Exception {
        File c = make(new File(statuses, "c.mp4"), "64x48");
        WhatsappMediaActivity activity = start();
        WhatsappPagerActivity pager = open(activity, page(activity, WhatsappVideoFragment.class).recyclerView, c);
        pager.shareIcon.performClick();
        Intent send = chosen(pager);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority here is the bare package name, unlike the ".provider" one used by the
        // story gallery.
        assertEquals("com.dralatro.lyricalvideostatus", uri.getAuthority());
        // The provider resolves the URI back to the shared file
        try (Cursor file = pager.getContentResolver().query(uri, null, null, null, null)) {
            // Querying through the content resolver proves the URI maps back to c.mp4 with its
            // real length.
            assertTrue(file.moveToFirst());
            assertEquals("c.mp4", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(c.length(), file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void editHandsTheImageToAnEditor() throws Exception {
        File a = make(new File(statuses, "a.jpg"), "64x48");
        WhatsappMediaActivity activity = start();
        WhatsappPagerActivity pager = open(activity, images(activity), a);
        pager.ivEdit.performClick();
        Intent edit = chosen(pager);
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        assertEquals(Uri.parse("file://" + a.getPath()), edit.getData());
        assertEquals("image/*", edit.getType());
    }

    @Test
    public void deleteAsksRemovesMovesOnAndClosesAfterTheLast() throws Exception {
        File a = make(new File(statuses, "a.jpg"), "64x48");
        File b = make(new File(statuses, "b.jpg"), "64x48");
        WhatsappMediaActivity activity = start();
        // the last of the two: the pager falls back to the one before it
        WhatsappPagerActivity pager = open(activity, images(activity), b);

        pager.ivDelete.performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first delete is cancelled with the negative button, so b must still exist.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(b.exists());

        pager.ivDelete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(b.exists());
        assertTrue(a.exists());
        // After b is deleted, the pager keeps only a, shows its name and stays open.
        assertEquals(Arrays.asList(a), pager.imageList);
        assertEquals(1, pager.viewPager.getAdapter().getCount());
        assertEquals("a.jpg", pager.tvImageName.getText().toString());
        assertFalse(pager.isFinishing());

        pager.ivDelete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(a.exists());
        // Deleting the only remaining file closes the pager.
        assertTrue(pager.isFinishing());
    }

    @Test
    public void infoShowsResolutionSizePathAndCameraFieldsWhenPresent() throws Exception {
        File a = make(new File(statuses, "a.jpg"), "64x48");
        // An EXIF block naming the camera maker "Cam", put right after the JPEG's start marker
        byte[] exif = {(byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8,
                0, 1, 1, 15, 0, 2, 0, 0, 0, 4, 'C', 'a', 'm', 0, 0, 0, 0, 0};
        byte[] jpg = Files.readAllBytes(a.toPath());
        byte[] out = new byte[jpg.length + exif.length];
        // The first two bytes are copied, then the EXIF block, then the remaining jpg.length - 2
        // bytes, so out is exactly jpg.length + exif.length long.
        System.arraycopy(jpg, 0, out, 0, 2);
        System.arraycopy(exif, 0, out, 2, exif.length);
        System.arraycopy(jpg, 2, out, 2 + exif.length, jpg.length - 2);
        Files.write(a.toPath(), out);
        // b has no EXIF block, so its info must hide the camera section.
        File b = make(new File(statuses, "b.png"), "32x24");
        WhatsappMediaActivity activity = start();
        // The metadata read is held until the dialog is open, then runs on a worker thread
        List<Runnable> reads = new ArrayList<>();
        // AsyncTask's default executor is swapped for one that only collects tasks into reads, so
        // the metadata read queued while the pager opens waits until the test runs it.
        ReflectionHelpers.callStaticMethod(AsyncTask.class, "setDefaultExecutor",
                ReflectionHelpers.ClassParameter.from(Executor.class, (Executor) reads::add));
        WhatsappPagerActivity pager;
        try {
            pager = open(activity, images(activity), a);
        } finally {
            // The default executor is restored in finally, so a failure while opening cannot leave
            // later AsyncTasks collected and never run.
            ReflectionHelpers.callStaticMethod(AsyncTask.class, "setDefaultExecutor",
                    ReflectionHelpers.ClassParameter.from(Executor.class, AsyncTask.SERIAL_EXECUTOR));
        }
        pager.ivInfo.performClick();
        shadowOf(getMainLooper()).idle(); // the open dialog is laid out
        assertTrue(pager.imageInformationDialog.isShowing());
        Throwable[] failed = new Throwable[1];
        // The held reads run on a separate thread, and any throwable is kept in failed so that it
        // can be asserted on the test thread.
        Thread worker = new Thread(() -> {
            try {
                reads.forEach(Runnable::run);
            } catch (Throwable t) {
                failed[0] = t;
            }
        });
        worker.start();
        // join returns only after every held read has run.
        worker.join();
        assertNull(failed[0]);

        // The file's modified date is the last tag read
        waitFor(() -> !text(pager, R.id.tv_date).isEmpty());
        // waitFor idles the main looper, so the values the reads posted back have reached the
        // dialog's views by now.
        assertEquals(a.getAbsolutePath(), text(pager, R.id.tv_path));
        assertEquals("Cam", text(pager, R.id.tv_manu));
        assertEquals("64 x 48", text(pager, R.id.tv_res));
        // 64 x 48 is 3072 pixels, which shows as "0.0" megapixels at one decimal place.
        assertEquals("0.0 MP", text(pager, R.id.tv_megapixel));
        assertFalse(text(pager, R.id.tv_size).isEmpty());
        assertEquals(View.VISIBLE, pager.imageInformationDialog.findViewById(R.id.lnl_camera_info).getVisibility());

        // Paging to b while the dialog is still open makes it load b's details, this time with the
        // default executor restored.
        pager.viewPager.setCurrentItem(pager.imageList.indexOf(b));
        waitFor(() -> !text(pager, R.id.tv_date).isEmpty());
        assertEquals(b.getAbsolutePath(), text(pager, R.id.tv_path));
        assertEquals("32 x 24", text(pager, R.id.tv_res));
        assertEquals(View.GONE, pager.imageInformationDialog.findViewById(R.id.lnl_camera_info).getVisibility());
    }

    /**
     * Reads the text of a view in the information dialog by its id.
     */
    static String text(WhatsappPagerActivity pager, int id) {
        return ((TextView) pager.imageInformationDialog.findViewById(id)).getText().toString();
    }
}
