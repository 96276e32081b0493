/*
 * Supplies the pages of a fragment pager whose page count comes only from the count handed in by
 * the caller. Positions 0 and 1 get fresh image and video grids, and every later position gets a
 * fresh download grid, so a count of 4 would show two download pages and a count of 2 would hide
 * the download page.
 */
package app.status.adapter;

import com.dralatro.lyricalvideostatus.whatsappstatus.WhatsappMediaActivity;

import app.status.fragment.WhatsappDownloadFragment;
import app.status.fragment.WhatsappImageFragment;
import app.status.fragment.WhatsappVideoFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class FixedCountPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Read back unchanged by getCount; getItem never checks a position against it.
     */
    public int count;

    public FixedCountPagerAdapter(WhatsappMediaActivity activity, FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    // The pages follow the tab order: Image, Video, Download.
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new WhatsappImageFragment();
        } else if (position == 1) {
            return new WhatsappVideoFragment();
        }
        // Reached for position 2 and also for any larger or negative position.
        return new WhatsappDownloadFragment();
    }

}
