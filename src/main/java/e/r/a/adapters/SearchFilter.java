/*
 * Filters SearchAdapter's templates by title through Android's Filter, which calls
 * performFiltering off the main thread and publishResults on it.
 */
package e.r.a.adapters;

import android.widget.Filter;

import java.util.ArrayList;

import e.r.a.model.Template;

public class SearchFilter extends Filter {

    public final SearchAdapter adapter;

    public SearchFilter(SearchAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {

        String charString = constraint.toString();

        // The shown list is left alone here, on the filter's worker thread: publishResults swaps it
        // on the main thread.
        FilterResults filterResults = new FilterResults();
        // An empty query hands back allItems itself, so the full list is shown again.
        if (charString.isEmpty()) {
            filterResults.values = adapter.allItems;
        } else {
            ArrayList<Template> filteredList = new ArrayList<>();

            for (Template video : adapter.allItems) {

                // Matching is a case-insensitive substring test in the default locale; for
                // example, the query "Love" matches the title "My love song" because both sides
                // are lowercased.
                if (video.getTitle().toLowerCase().contains(
                        charString.toLowerCase())) {
                    filteredList.add(video);
                }
            }
            filterResults.values = filteredList;
        }

        return filterResults;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {

        // The unchecked cast holds because performFiltering stores only ArrayList<Template>
        // values.
        adapter.filteredItems = (ArrayList<Template>) results.values;
        adapter.notifyDataSetChanged();
    }
}
