/*
 * Handles a long press on a gallery row by entering selection mode if needed and then toggling
 * that row's position in the adapter's selectedItems. Selecting or deselecting repaints the row
 * with the same colors, filter and checkbox visibility that onBindViewHolder uses, and the action
 * mode title then shows the selection count. Deselecting the last row ends the action mode.
 */
package saved.gallery;

import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

import com.dralatro.lyricalvideostatus.R;

public class SelectLongClickListener implements View.OnLongClickListener {
    public final VideoGalleryAdapter adapter;
    public final VideoGalleryAdapter.VideoViewHolder holder;
    /**
     * Adapter position captured at bind time; rebinding after a delete replaces this listener with
     * one holding the new position.
     */
    public final int pos;

    public SelectLongClickListener(VideoGalleryAdapter adapter, VideoGalleryAdapter.VideoViewHolder holder, int pos) {
        this.adapter = adapter;
        this.holder = holder;
        this.pos = pos;
    }

    @Override
    public boolean onLongClick(View view) {
        // The row must sit in an AppCompatActivity, or this cast fails.
        AppCompatActivity activity = (AppCompatActivity) view.getContext();
        ActionMode.Callback callback = this.adapter.actionCallback;
        // onCreateActionMode sets selectionMode, so the toggle below runs only once the action
        // mode has started.
        // A running mode is kept, since starting another would finish it and clear the selection.
        if (!this.adapter.selectionMode) {
            activity.getDelegate().startSupportActionMode(callback);
        }
        if (this.adapter.selectionMode) {
            if (this.adapter.selectedItems.contains(this.pos)) {
                // Boxing makes this remove the value pos, not the element at index pos.
                this.adapter.selectedItems.remove(Integer.valueOf(this.pos));
                this.holder.container.setBackgroundColor(-1);
                this.holder.thumbnail.setColorFilter(this.adapter.context.getResources().getColor(R.color.transparent));
                this.holder.checkBox.setVisibility(View.GONE);
                this.holder.checkBackground.setVisibility(View.GONE);
                String tag = "selctedItems";
                StringBuilder message = new StringBuilder();
                Log.e(tag, message.append(this.adapter.selectedItems.toString()).append("---").append(this.pos).toString());
                if (this.adapter.selectedItems.isEmpty()) {
                    // Finishing runs onDestroyActionMode, which also clears the selection and
                    // rebinds all rows.
                    this.adapter.selectionMode = false;
                    this.adapter.actionMode.finish();
                }
            } else {
                this.adapter.selectedItems.add(this.pos);
                this.holder.container.setBackgroundColor(-3355444);
                this.holder.thumbnail.setColorFilter(this.adapter.context.getResources().getColor(R.color.mtransparent));
                this.holder.checkBox.setVisibility(View.VISIBLE);
                this.holder.checkBackground.setVisibility(View.VISIBLE);
                String tag = "UnselctedItems";
                StringBuilder message = new StringBuilder();
                Log.e(tag, message.append(this.adapter.selectedItems.toString()).append("---").append(this.pos).toString());
            }

            StringBuilder b = (new StringBuilder()).append(Integer.toString(this.adapter.selectedItems.size()));
            // E.g. with positions [0, 4] selected the title reads "2 Selected".
            String title = b.append(" Selected").toString();
            this.adapter.actionMode.setTitle((CharSequence) title);
        }

        // Returning true consumes the press, so no ordinary click follows it.
        return true;
    }
}
