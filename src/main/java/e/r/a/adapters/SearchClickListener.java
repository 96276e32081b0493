/*
 * Opens the player for a tapped search result. It takes the Template at the holder's current
 * position in the filtered list, asks the SearchActivity behind the adapter's listener to refresh,
 * then starts PlayVideoActivity with the template serialized to JSON by Gson; with no listener the
 * tap does nothing.
 */
package e.r.a.adapters;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.dralatro.lyricalvideostatus.PlayVideoActivity;
import com.dralatro.lyricalvideostatus.SearchActivity;

import e.r.a.model.Template;

@SuppressWarnings("FieldCanBeLocal")
public class SearchClickListener implements View.OnClickListener {

    public final SearchAdapter adapter;
    public final SearchAdapter.SearchViewHolder holder;

    public SearchClickListener(SearchAdapter adapter, SearchAdapter.SearchViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        SearchAdapter.SearchItemListener listener = adapter.listener;

        if (listener != null) {

            int position = holder.getAdapterPosition();
            Template video = adapter.filteredItems.get(position);
            // Precondition: the listener must be the SearchActivity, or this cast throws
            // ClassCastException.
            SearchActivity activity = (SearchActivity) listener;
            String.valueOf(video.getId());
            activity.refresh();
            Intent intent = new Intent(activity, PlayVideoActivity.class);
            // If a PlayVideoActivity is already in the task, the activities above it are closed,
            // so repeated searches do not stack players.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The video is passed to the player as JSON
            intent.putExtra("video_object", new Gson().toJson(video));
            activity.startActivity(intent);
        }
    }
}
