/*
 * Binds a list of categories to rows of item_category, each showing the category icon and name.
 * onBindViewHolder loads the icon through Glide and sets the name. It then attaches a click
 * listener that casts the supplied CategoryClickListener to CategoryClickHandler and starts
 * ActCategoryVideoList with the tapped category's id and name as extras. The adapter only reads
 * its list; the caller passes in the list and the listener, and they are kept in public fields.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dralatro.lyricalvideostatus.R;
import com.dralatro.lyricalvideostatus.storystatus.ActCategoryVideoList;

import app.CategoryClickHandler;
import api.model.Category;
import app.util.CategoryClickListener;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<Category> categories;
    public Activity activity;
    public CategoryClickListener clickListener;

    public CategoryAdapter(Activity activity, ArrayList<Category> categories, CategoryClickListener clickListener) {
        this.activity = activity;
        this.categories = categories;
        this.clickListener = clickListener;
    }

    /**
     * Every row shares one layout because getItemViewType returns 0 for any position, so viewType
     * is not used here.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CategoryAdapter.CategoryViewHolder holder = (CategoryAdapter.CategoryViewHolder) viewHolder;
        Category con = categories.get(position);
        // The icon is center-cropped and then given 25 pixel rounded corners, and the animated
        // loading drawable fills the view as a thumbnail until the icon arrives.
        Glide.with(activity).load(con.getIcon()).transform(new CenterCrop(), new RoundedCorners(25)).thumbnail(Glide.with(activity).load(R.drawable.ic_loading_gif)).into(holder.thumbnail);
        holder.nameText.setText(con.getName());
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is the handler that owns the category list; open the chosen category's videos
                CategoryClickHandler handler = (CategoryClickHandler) clickListener;
                // The cast throws ClassCastException if the listener is not a
                // CategoryClickHandler. The extras are read from the handler's fragment list at
                // the position captured at bind time, so that list must hold the same categories
                // in the same order as this adapter's list.
                Intent intent = new Intent(handler.fragment.activity, ActCategoryVideoList.class);
                intent.putExtra("categoryID", handler.fragment.categories.get(position).getId());
                intent.putExtra("name", handler.fragment.categories.get(position).getName());
                handler.fragment.activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mainLayout;
        public ImageView thumbnail;
        public TextView nameText;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imgIcon);
            mainLayout = itemView.findViewById(R.id.llMain);
            nameText = itemView.findViewById(R.id.tvName);
        }
    }
}
