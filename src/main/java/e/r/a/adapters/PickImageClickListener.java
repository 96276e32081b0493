/*
 * Handles a tap on an image slot in the video-making screen, which it reaches through the static
 * VideoMakingActivity.instance. When the progress layout is not visible, it records the slot
 * position and opens the system picker for any image type. While progress is visible, it plays the
 * progress animation and shows a dialog warning that changing an image stops progress; the yes
 * button leads to PickImageListener.
 */
package e.r.a.adapters;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.dralatro.lyricalvideostatus.R;
import com.dralatro.lyricalvideostatus.VideoMakingActivity;

import app.listener.VideoMakingCancelListener;
import app.listener.VideoMakingDismissListener;
import app.listener.PickImageListener;

@SuppressWarnings("FieldCanBeLocal")
public class PickImageClickListener implements View.OnClickListener {

    public final ImageListAdapter.ImageViewHolder holder;

    public PickImageClickListener(ImageListAdapter adapter, ImageListAdapter.ImageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // Precondition: VideoMakingActivity.instance must be set, or the next lines throw
        // NullPointerException.
        VideoMakingActivity activity = VideoMakingActivity.instance;

        int position = holder.getAdapterPosition();

        if (activity.progressLayout.getVisibility() != View.VISIBLE) {
            // The slot is stored on the activity before the picker starts, since the picker's
            // result comes back through the activity and not through this listener.
            activity.selectedImagePosition = position;
            try {
                // The activity's result handling must match request code 9162 to receive the
                // chosen image.
                activity.startActivityForResult(
                    new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
                    9162);
            }
            catch (ActivityNotFoundException e) {
                // Reached when no installed app handles ACTION_GET_CONTENT for images; a short
                // toast is shown instead of the picker.
                Toast.makeText(activity, R.string.crop__pick_error, Toast.LENGTH_SHORT).show();
            }

        } else {

            activity.progressLayout.startAnimation(activity.progressAnimation);

            Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.dialog_exit_screen);

            TextView tvTitle = dialog.findViewById(R.id.tv_title);
            tvTitle.setText("Changing an image will stop current progress.");

            ImageView iv_close = dialog.findViewById(R.id.iv_close);
            // The close and no buttons each get a listener holding this dialog, and only the yes
            // button leads to PickImageListener.
            iv_close.setOnClickListener(new VideoMakingCancelListener(activity, dialog));

            CardView btn_yes = dialog.findViewById(R.id.btn_yes);
            btn_yes.setOnClickListener(new PickImageListener(activity, dialog));

            CardView btn_no = dialog.findViewById(R.id.btn_no);
            btn_no.setOnClickListener(new VideoMakingDismissListener(activity, dialog));

            dialog.show();
        }
    }
}
