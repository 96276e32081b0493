/*
 * Opens the category screen when a category row is tapped. It finds the tapped Category through
 * the holder's current adapter position, records it on the MainActivity reached through the
 * adapter's listener, and starts CategoryDataActivity with it as the "categoryObject" extra; with
 * no listener the tap does nothing.
 */
package e.r.a.adapters;

import android.content.Intent;
import android.view.View;

import com.dralatro.lyricalvideostatus.CategoryDataActivity;
import com.dralatro.lyricalvideostatus.MainActivity;

import app.listener.MainActivityHolder;
import e.r.a.model.Category;

@SuppressWarnings("FieldCanBeLocal")
public class CategoryClickListener implements View.OnClickListener {

    public final CategoryAdapter adapter;
    public final CategoryAdapter.CategoryViewHolder holder;

    public CategoryClickListener(CategoryAdapter adapter, CategoryAdapter.CategoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        CategoryAdapter.CategoryListener listener = adapter.listener;

        if (listener != null) {

            // The position is read at click time, not bind time, so it follows the item if rows
            // moved after binding.
            int position = holder.getAdapterPosition();
            Category category = adapter.categories.get(position);
            // Precondition: the listener must be a MainActivityHolder, or this cast throws
            // ClassCastException.
            MainActivity activity = ((MainActivityHolder) listener).mainActivity;
            activity.clickedCategory = category;
            Intent intent = new Intent(activity, CategoryDataActivity.class);
            intent.putExtra("categoryObject", activity.clickedCategory);
            activity.startActivity(intent);
        }
    }
}
