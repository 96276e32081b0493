package e.r.a.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.lyricalvideostatus.R;

import java.util.ArrayList;

import e.r.a.model.MediaSet;

/**
 * Rows of MediaSet images. A row without a title shows its url and the add icon.
 */
public class ImageListAdapter extends RecyclerView.e_2<RecyclerView.a0> {

    public Context context;
    public ArrayList<MediaSet> images;

    public ImageListAdapter(Context context, ArrayList<MediaSet> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int a() {
        return images.size();
    }

    @NonNull
    @Override
    public RecyclerView.a0 e(@NonNull ViewGroup parent, int viewType) {

        View vItem = LayoutInflater.from(context).inflate(R.layout.row_layout_image_list, parent, false);
        return new ImageViewHolder(vItem);
    }

    @Override
    public void d(@NonNull RecyclerView.a0 holder, final int position) {

        // Both branches set plusIcon visibility because holders are reused across rows. Dropping
        // either call would carry the icon over to another row.
        if (images.get(position).title == null) {
            e.d.a.b.e(context)
                .m(images.get(position).url)
                .y(((ImageViewHolder) holder).thumbnail);

            ((ImageViewHolder) holder).plusIcon.setVisibility(View.VISIBLE);

        } else {
            // A non-null title is used as the image source here instead of url.
            e.d.a.b.e(context)
                .m(images.get(position).title)
                .y(((ImageViewHolder) holder).thumbnail);

            ((ImageViewHolder) holder).plusIcon.setVisibility(View.GONE);
        }

        ((ImageViewHolder) holder).cardView.setOnClickListener(
            new PickImageClickListener(this, ((ImageViewHolder) holder)));
    }

    public class ImageViewHolder extends RecyclerView.a0 {

        public CardView cardView;
        public ImageView plusIcon;
        public ImageView thumbnail;

        public ImageViewHolder(@NonNull View vCard) {
            super(vCard);

            cardView = vCard.findViewById(R.id.cv_parent_layout);
            plusIcon = vCard.findViewById(R.id.iv_plus);
            thumbnail = vCard.findViewById(R.id.iv_video_image);
        }
    }
}
