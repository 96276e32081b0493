/*
 * Returns the making screen to a known state and then asks the system for an image picker. It
 * moves the pager to its first page, closes the side panel if it is open, hides the overlay and
 * dismisses the dialog, all before the picker is launched.
 */
package app.listener;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dralatro.lyricalvideostatus.R;
import com.dralatro.lyricalvideostatus.VideoMakingActivity;

public class PickImageListener implements View.OnClickListener {

    public final Dialog dialog;
    public final VideoMakingActivity activity;

    public PickImageListener(VideoMakingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.currentPosition = 0;
        activity.pager.setCurrentItem(0, true);
        if (activity.panelLayout.isDrawerOpen(activity.panel)) {
            activity.panelLayout.closeDrawer(activity.panel);
        }
        activity.overlayView.setVisibility(View.GONE);
        dialog.dismiss();

        try {
            // The result returns to the activity under request code 9162, and the type filter
            // restricts the choice to images.
            activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 9162);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.crop__pick_error, Toast.LENGTH_SHORT).show();
        }
    }
}
