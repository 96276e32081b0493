/*
 * Toggles a home video card's favorite state when its like button is tapped. It checks
 * FavoritesHelper for the template at the position captured when the row was bound, then either
 * removes it by id or adds it, and swaps the icon to match.
 */
package e.r.a.adapters;

import android.view.View;

import com.dralatro.lyricalvideostatus.R;

import e.r.a.model.Template;
import utils.FavoritesHelper;

public class LikeClickListener implements View.OnClickListener {

    public final HomeVideoAdapter adapter;
    public final int position;
    public final HomeVideoAdapter.HomeVideoViewHolder holder;

    public LikeClickListener(HomeVideoAdapter adapter, int position, HomeVideoAdapter.HomeVideoViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        Template video = this.adapter.videos.get(position);

        if (FavoritesHelper.isFavorite(adapter.context, video)) {
            FavoritesHelper.removeFavorite(
                adapter.context,
                adapter.videos.get(position).getId());

            // The like drawable marks a non-favorite and unlike marks a favorite, the same mapping
            // HomeVideoAdapter uses when binding.
            holder.likeButton.setImageResource(R.drawable.like);

        } else {

            holder.likeButton.setImageResource(R.drawable.unlike);
            FavoritesHelper.addFavorite(adapter.context, video);
        }
    }
}
