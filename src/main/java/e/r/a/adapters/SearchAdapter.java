/*
 * Lists template titles for search and narrows them through SearchFilter. allItems keeps every
 * template while filteredItems holds what the rows show; both start as the same list, and
 * SearchFilter later sets filteredItems to either allItems or a new list of matches. Taps go to
 * SearchClickListener, which indexes filteredItems so the position matches the shown row.
 */
package e.r.a.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.lyricalvideostatus.R;

import java.util.ArrayList;

import e.r.a.model.Template;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    public Context context;
    public ArrayList<Template> allItems = new ArrayList<>();
    public ArrayList<Template> filteredItems = new ArrayList<>();
    public SearchItemListener listener;

    public SearchAdapter(ArrayList<Template> items, Context context, SearchItemListener listener) {
        this.context = context;
        // Both fields are assigned the caller's list itself, so until a filter runs, changes the
        // caller makes to that list show in both.
        this.allItems = items;
        this.filteredItems = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The count follows the filtered list, so a query with no matches gives zero rows.
        return filteredItems.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View vItem = LayoutInflater.from(context).inflate(R.layout.row_layout_search_list, parent, false);
        return new SearchViewHolder(vItem);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ((SearchViewHolder) holder).titleView.setText(filteredItems.get(position).getTitle());
        ((SearchViewHolder) holder).layout.setOnClickListener(
            new SearchClickListener(this, ((SearchViewHolder) holder)));
    }

    @Override
    public Filter getFilter() {
        // Each call makes a new SearchFilter bound to this adapter.
        return new SearchFilter(this);
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public RelativeLayout layout;

        public SearchViewHolder(@NonNull View vCard) {
            super(vCard);

            titleView = vCard.findViewById(R.id.text_video_title);
            layout = vCard.findViewById(R.id.main_layout);
        }
    }

    /**
     * Declares no methods; SearchClickListener casts it to SearchActivity.
     */
    public interface SearchItemListener {}
}
