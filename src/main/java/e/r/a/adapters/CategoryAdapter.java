/*
 * Shows a list of categories in a RecyclerView, each row inflated from one layout and filled with
 * a background drawable, a remotely loaded icon and a name. Row taps go to a
 * CategoryClickListener, which reads this adapter's public listener and categories fields, so the
 * two classes share that state.
 */
package e.r.a.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dralatro.lyricalvideostatus.R;

import java.util.ArrayList;
import java.util.List;

import e.r.a.model.Category;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<Category> categories;
    public CategoryListener listener;
    /**
     * Drawable resource ids looked up by each Category's own position field, not by the row index,
     * so the list needs an entry for every position value a category can carry.
     */
    public List<Integer> iconIds;

    public CategoryAdapter(Context context, ArrayList<Category> categories, List<Integer> iconIds, CategoryListener listener) {
        this.context = context;
        this.categories = categories;
        this.iconIds = iconIds;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View vItem = LayoutInflater.from(context).inflate(R.layout.row_layout_subcategory_list, parent, false);
        return new CategoryViewHolder(vItem);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The row index picks the category, but the background comes from iconIds at
        // category.position; for example, a category with position 3 shown in row 0 gets
        // iconIds.get(3).
        Category category = categories.get(position);

        ((CategoryViewHolder) holder).background.setBackground(
            context.getResources().getDrawable(iconIds.get(category.position)));

        // Glide loads the image URL asynchronously into the icon view, and binding a recycled
        // holder again replaces the earlier request for that view.
        Glide.with(context).load(category.getImageUrl()).into(((CategoryViewHolder) holder).icon);

        ((CategoryViewHolder) holder).titleView.setText(category.getName());

        ((CategoryViewHolder) holder).layoutMain.setOnClickListener(
            new CategoryClickListener(this, ((CategoryViewHolder) holder)));
    }

    /**
     * Declares no methods; the click handler casts it to MainActivityHolder to reach the activity.
     */
    public interface CategoryListener {}

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public RelativeLayout layoutMain;
        public RelativeLayout background;
        public ImageView icon;

        public CategoryViewHolder(@NonNull View vItem) {
            super(vItem);

            titleView = vItem.findViewById(R.id.text_category_title);
            // A TextView must be in the selected state before a marquee ellipsize can scroll, so
            // this matters if the row layout asks for one.
            titleView.setSelected(true);

            layoutMain = vItem.findViewById(R.id.layout_main);
            background = vItem.findViewById(R.id.category_bg);
            icon = vItem.findViewById(R.id.categoryicon);
        }
    }
}
