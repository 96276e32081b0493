/*
 * Checks the screen that lists the videos in the download directory's "My Videos" folder. The
 * first test makes two real clips with opposite shapes and one text file, then opens the activity
 * and checks that only the two clips are listed, each with its size. It then taps the taller
 * clip's card, follows the recorded intent into the player, and checks that the player is playing
 * that path. The second test opens the activity with nothing made and expects an empty list, since
 * each test starts with a new external folder.
 */
package com.dralatro.lyricalvideostatus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

import app.util.AppUtils;
import e.r.a.adapters.MyVideosAdapter;
import e.r.a.model.VideoSize;

@RunWith(RobolectricTestRunner.class)
public class MyVideosTest {

    @Test
    public void listsMadeVideosWithTheirSizesAndPlaysTheTappedOne() throws Exception {
        File dir = new File(AppUtils.getDownloadDirectory() + "/My Videos/");
        File wide = SaverMedia.make(new File(dir, "wide.mp4"), "320x240");
        File tall = SaverMedia.make(new File(dir, "tall.mp4"), "240x320");
        // This is not a video, so the item count of 2 below shows that it is filtered out.
        new File(dir, "notes.txt").createNewFile();

        MyVideosActivity activity = Robolectric.buildActivity(MyVideosActivity.class).setup().get();
        MyVideosAdapter adapter = (MyVideosAdapter) activity.recyclerView.getAdapter();
        assertEquals(2, adapter.getItemCount());
        // The test does not rely on the adapter's order: if row 0's label is the tall path then
        // tallAt is 0, otherwise 1, and the wide clip is at 1 - tallAt.
        int tallAt = adapter.videos.get(0).label.equals(tall.getAbsolutePath()) ? 0 : 1;
        VideoSize t = adapter.videos.get(tallAt), w = adapter.videos.get(1 - tallAt);
        assertEquals(tall.getAbsolutePath(), t.label);
        // The ffmpeg size "240x320" is width by height, so the tall clip must report width 240 and
        // height 320.
        assertEquals(240, t.width);
        assertEquals(320, t.height);
        assertEquals(wide.getAbsolutePath(), w.label);
        assertEquals(320, w.width);
        assertEquals(240, w.height);

        RecyclerView list = activity.recyclerView;
        MyVideosAdapter.VideoViewHolder tallRow = (MyVideosAdapter.VideoViewHolder) list.findViewHolderForAdapterPosition(tallAt);
        MyVideosAdapter.VideoViewHolder wideRow = (MyVideosAdapter.VideoViewHolder) list.findViewHolderForAdapterPosition(1 - tallAt);
        // The thumbnail height follows each clip's shape, so the portrait clip's row must be
        // taller than the landscape clip's.
        assertTrue(tallRow.thumbnail.getLayoutParams().height > wideRow.thumbnail.getLayoutParams().height);

        tallRow.cardView.performClick();
        // Robolectric records the started intent instead of launching it, so building the player
        // from that same intent also checks the extras it carries.
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayMyVideoActivity.class.getName(), play.getComponent().getClassName());
        PlayMyVideoActivity player = Robolectric.buildActivity(PlayMyVideoActivity.class, play).setup().get();
        assertEquals(tall.getAbsolutePath(), shadowOf(player.videoView).getVideoPath());
        // START means the player set the path on its VideoView and called start.
        assertEquals(ShadowVideoView.START, shadowOf(player.videoView).getCurrentVideoState());
    }

    @Test
    public void emptyFolderShowsAnEmptyList() {
        MyVideosActivity activity = Robolectric.buildActivity(MyVideosActivity.class).setup().get();
        assertEquals(0, activity.recyclerView.getAdapter().getItemCount());
    }
}
