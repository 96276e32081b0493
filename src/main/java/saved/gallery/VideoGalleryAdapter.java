/*
 * Backs a RecyclerView of saved videos held in a static list, binding each row's thumbnail,
 * selection styling and its click, share and long-press listeners. A long press goes to
 * SelectLongClickListener, which starts the support action mode described by actionCallback; that
 * callback sets selectionMode and actionMode, and its destroy handler clears selectedItems and
 * rebinds every row. The delete action asks for confirmation, then removes each selected video
 * from MediaStore and from the list, highest position first. Because videos is static, the
 * listeners read it directly, and constructing a new adapter replaces it for all of them.
 */
package saved.gallery;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.loopj.android.http.AsyncHttpClient;
import com.dralatro.lyricalvideostatus.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class VideoGalleryAdapter extends RecyclerView.Adapter {

    /**
     * True while the action mode is open; set by onCreateActionMode, cleared on destroy and by
     * SelectLongClickListener when the selection empties.
     */
    public boolean selectionMode;

    /**
     * Set on create; SelectLongClickListener uses it to update the title and to finish the mode.
     */
    public ActionMode actionMode;
    /**
     * Must be an Activity, since onBindViewHolder casts it; also used for dialogs, resources and
     * Glide.
     */
    public Context context;
    /**
     * Shared by every instance and read directly by PlayClickListener and ShareClickListener; each
     * constructor call replaces it.
     */
    public static ArrayList<VideoItem> videos;

    public ActionMode.Callback actionCallback = (ActionMode.Callback) (new ActionMode.Callback() {
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false reports the menu as unchanged, so it keeps what onCreateActionMode
            // inflated.
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            selectionMode = false;
            // Runs however the mode ends, whether closed by the user, emptied by deselection or
            // finished after a delete, so clearing here and rebinding removes every row's selected
            // look.
            selectedItems.clear();
            notifyDataSetChanged();
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            VideoGalleryAdapter.this.actionMode = mode;
            VideoGalleryAdapter.this.selectionMode = true;
            MenuInflater inflater = mode.getMenuInflater();
            // onActionItemClicked treats a click on any item of this menu as delete.
            inflater.inflate(R.menu.delete, menu);
            return true;
        }

        @Override
        public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
            // E.g. three selected rows give the title "Delete 3 Video?".
            String title = "Delete " + selectedItems.size() + " Video?";
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle((CharSequence) title);
            builder.setMessage("Selected video will be permanently deleted. This action cannot be undone. ");
            // Not cancelable, so the dialog closes only through DELETE or CANCEL.
            builder.setCancelable(false);
            DialogInterface.OnClickListener deleteListener = (DialogInterface.OnClickListener) (new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Highest positions first, so removing one does not shift the others
                    Collections.sort(selectedItems, Collections.reverseOrder());
                    // E.g. [1, 4] becomes [4, 1]; removing 4 first leaves the item at 1 in place,
                    // whereas removing 1 first would move the old item 4 to index 3.
                    Iterator<Integer> iterator = selectedItems.iterator();

                    while (iterator.hasNext()) {
                        int position = Integer.valueOf(iterator.next().toString());
                        Uri uri = Uri.parse(videos.get(position).path);
                        // Uri.parse then getPath yields the bare path for both plain paths and
                        // file URIs, and it is matched against MediaStore's _data column.
                        String[] path = new String[]{(new File(uri.getPath())).getAbsolutePath()};
                        Uri filesUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        ContentResolver contentResolver = context.getContentResolver();
                        Cursor cursor = contentResolver.query(filesUri, new String[]{"_id"}, "_data = ?", path, (String) null);
                        // With no matching MediaStore row nothing is deleted through the resolver,
                        // yet the item is still dropped from the list below.
                        if (cursor.moveToFirst()) {
                            long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                            Uri deleteUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                            contentResolver.delete(deleteUri, (String) null, (String[]) null);
                        }

                        cursor.close();
                        // Removing from the list before notifying keeps getItemCount consistent
                        // with the removal events.
                        videos.remove(position);
                        notifyItemRangeRemoved(position, 1);
                        notifyItemRangeChanged(position, videos.size());
                        // Rebinding the shifted rows gives their listeners the new positions.
                        notifyDataSetChanged();
                    }

                    // Finishing triggers onDestroyActionMode, which empties selectedItems after
                    // this loop has consumed it.
                    mode.finish();
                }
            });
            builder.setPositiveButton("DELETE", deleteListener);
            // A null listener only dismisses the dialog, leaving the selection and action mode
            // open.
            builder.setNegativeButton("CANCEL", null);
            builder.show();
            return true;
        }

    });
    /**
     * Adapter positions of the selected rows, stored boxed, in insertion order until the delete
     * sort.
     */
    public ArrayList<Integer> selectedItems = new ArrayList<>();

    public VideoGalleryAdapter(Context context1, ArrayList<VideoItem> videos) {
        new AsyncHttpClient();
        this.selectionMode = false;
        this.context = context1;
        VideoGalleryAdapter.videos = videos;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int pos) {
        // The cast holds because onCreateViewHolder only creates VideoViewHolder.
        VideoGalleryAdapter.VideoViewHolder holder = (VideoGalleryAdapter.VideoViewHolder) viewHolder;
        // Listeners are reattached on every bind, since recycled views keep those from their
        // previous position.
        holder.container.setOnLongClickListener((View.OnLongClickListener) (new SelectLongClickListener(this, holder, pos)));
        // Both branches set every styled view, so a recycled row never keeps another row's
        // selected look.
        if (this.selectedItems.contains(pos)) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBackground.setVisibility(View.VISIBLE);
            holder.container.setBackgroundColor(-3355444);
            holder.thumbnail.setColorFilter(this.context.getResources().getColor(R.color.mtransparent));
        } else {
            holder.container.setBackgroundColor(-1);
            holder.thumbnail.setColorFilter(this.context.getResources().getColor(R.color.transparent));
            holder.checkBox.setVisibility(View.GONE);
            holder.checkBackground.setVisibility(View.GONE);
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Throws ClassCastException unless context is an Activity.
        Activity activity = (Activity) this.context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getMetrics(displayMetrics);
        VideoItem video = videos.get(pos);
        String tag = "file path in adapter " + pos + "  ";
        String path = video.path;
        Log.e(tag, path);
        Log.e("file or not", String.valueOf(video.isFile));
        // Rows with a null path get no thumbnail load and no play or share listener.
        if (path != null) {
            File videoFile = new File(path);
            // Glide loads a frame of the video file, center-crops it, rounds its corners with a
            // radius of 25 pixels and shows the loading GIF until that frame is ready.
            Glide.with(this.context).asDrawable().load(videoFile).transform(new CenterCrop(), new RoundedCorners(25)).thumbnail(Glide.with(this.context).load(R.drawable.ic_loading_gif)).into(holder.thumbnail);

            holder.container.setOnClickListener((View.OnClickListener) (new PlayClickListener(this, pos)));
            holder.shareButton.setOnClickListener((View.OnClickListener) (new ShareClickListener(this, pos)));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        new ArrayList();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the view itself, while the parent still
        // supplies layout params.
        View itemView = inflater.inflate(R.layout.wht_row_for_image_recycler, parent, false);
        return (RecyclerView.ViewHolder) (new VideoViewHolder(itemView));
    }

    /**
     * Caches the row's views once per inflated layout so binding avoids repeated findViewById
     * calls.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public RelativeLayout container;
        public RelativeLayout shareButton;
        public View checkBackground;
        public CheckBox checkBox;

        public VideoViewHolder(View itemView) {
            super(itemView);
            this.thumbnail = itemView.findViewById(R.id.img_tools);
            this.container = itemView.findViewById(R.id.selectitem);
            this.shareButton = itemView.findViewById(R.id.shareID);
            this.checkBackground = itemView.findViewById(R.id.vCheckBackColor);
            this.checkBox = itemView.findViewById(R.id.chkVideoSelected);
        }


    }
}
