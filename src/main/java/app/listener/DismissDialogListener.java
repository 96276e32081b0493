/*
 * Closes the given dialog when a view is clicked; the activity passed to the constructor is
 * accepted but not stored.
 */
package app.listener;

import android.app.Dialog;
import android.view.View;

import com.dralatro.lyricalvideostatus.PlayVideoActivity;

public class DismissDialogListener implements View.OnClickListener {

    public final Dialog dialog;

    public DismissDialogListener(PlayVideoActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
