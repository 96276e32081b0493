/*
 * Lists the image slots of a video being made, and each slot shows either its default image or one
 * the user picked. Tapping a card goes to PickImageClickListener, which reads the tapped position
 * from the holder so that slot's image can be replaced.
 */
package e.r.a.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dralatro.lyricalvideostatus.R;

import java.util.ArrayList;

import e.r.a.model.MediaSet;

public class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<MediaSet> images;

    public ImageListAdapter(Context context, ArrayList<MediaSet> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View vItem = LayoutInflater.from(context).inflate(R.layout.row_layout_image_list, parent, false);
        return new ImageViewHolder(vItem);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // A MediaSet whose title is null has no picked image yet, so its url is shown with the
        // plus icon visible as a cue to pick one. Once title is set, Glide loads title as the
        // image source and the plus icon is hidden, so title serves as the picked image's
        // location.
        if (images.get(position).title == null) {
            Glide.with(context)
                .load(images.get(position).url)
                .into(((ImageViewHolder) holder).thumbnail);

            ((ImageViewHolder) holder).plusIcon.setVisibility(View.VISIBLE);

        } else {
            Glide.with(context)
                .load(images.get(position).title)
                .into(((ImageViewHolder) holder).thumbnail);

            ((ImageViewHolder) holder).plusIcon.setVisibility(View.GONE);
        }

        ((ImageViewHolder) holder).cardView.setOnClickListener(
            new PickImageClickListener(this, ((ImageViewHolder) holder)));
    }

    /**
     * Holds the card that receives taps, the plus cue and the image view that Glide fills.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {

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
