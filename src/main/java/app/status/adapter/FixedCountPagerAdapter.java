package app.status.adapter;

import com.dralatro.lyricalvideostatus.whatsappstatus.WhatsappMediaActivity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * The page count is fixed at construction. The activity argument is not kept.
 */
public class FixedCountPagerAdapter extends FragmentStatePagerAdapter {

    public int count;

    public FixedCountPagerAdapter(WhatsappMediaActivity activity, FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

}
