/*
 * Binds a list of files into grid cells for three kinds of listing, chosen by the mediaType
 * string: image, video and download. Each cell loads the file into a thumbnail with Glide. Video
 * files are recognised by a name ending in "mp4", and those cells get a dark overlay and a play
 * icon. A tap opens WhatsappPagerActivity with the whole list, the tapped position and a TYPE
 * extra that tells that screen how to show the files.
 */
package app.status.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dralatro.lyricalvideostatus.R;
import com.dralatro.lyricalvideostatus.whatsappstatus.WhatsappPagerActivity;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class WhatsappMediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<File> mediaFiles;
    /**
     * Compared exactly against "IMAGE", "VIDEO" and "DOWNLOAD". Any other value makes
     * onBindViewHolder set nothing on the cell.
     */
    public String mediaType;

    public WhatsappMediaAdapter(Context context, List<File> mediaFiles, String mediaType) {
        this.context = context;
        this.mediaFiles = mediaFiles;
        this.mediaType = mediaType;
    }

    @Override
    public int getItemCount() {
        return mediaFiles.size();
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail, playIcon;

        public MediaViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.iv_whatsapp_media);
            playIcon = view.findViewById(R.id.iv_play_whatsapp);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        MediaViewHolder viewHolder = (MediaViewHolder) holder;
        if(mediaType.equals("IMAGE")){
            Glide.with(context).load(mediaFiles.get(position)).into(((MediaViewHolder) holder).thumbnail);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list is cast to Serializable so it can ride in the Intent; this works
                    // only when the list passed in is serializable, as an ArrayList is. The
                    // receiver gets the full list plus the start index, not the single file.
                    context.startActivity(new Intent(context,WhatsappPagerActivity.class).putExtra("WHATSAPP_IMAGE",(Serializable)mediaFiles).putExtra("WHATSAPP_IMAGE_POS",position).putExtra("TYPE","IMAGE"));
                }
            });
        }else  if(mediaType.equals("VIDEO")){
            // The test is a plain suffix match, so "clip.mp4" counts as video and so would a name
            // like "xmp4" with no dot; ".MP4" in capitals does not.
            if (mediaFiles.get(position).getName().endsWith("mp4")) {
                // View.setForeground exists only from API 23 (M), so on older devices video cells
                // show the play icon without the dark overlay.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    viewHolder.thumbnail.setForeground(new ColorDrawable(context.getResources().getColor(R.color.colorBlackTransp)));
                }
                viewHolder.playIcon.setVisibility(View.VISIBLE);
            }
            else{
                // Holders are recycled, so a cell that last showed a video must have its play icon
                // and overlay cleared here, or an image would inherit them.
                viewHolder.playIcon.setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    viewHolder.thumbnail.setForeground(new ColorDrawable(Color.TRANSPARENT));
                }
            }
            Glide.with(context).load(mediaFiles.get(position)).into(((MediaViewHolder) holder).thumbnail);

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context,WhatsappPagerActivity.class).putExtra("WHATSAPP_IMAGE",(Serializable)mediaFiles).putExtra("WHATSAPP_IMAGE_POS",position).putExtra("TYPE","VIDEO"));
                }
            });

        }else  if(mediaType.equals("DOWNLOAD")){
            // Download listings mix images and videos, so the same overlay rules as the video
            // branch decide each cell's look per file.
            if (mediaFiles.get(position).getName().endsWith("mp4")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    viewHolder.thumbnail.setForeground(new ColorDrawable(context.getResources().getColor(R.color.colorBlackTransp)));
                }
                viewHolder.playIcon.setVisibility(View.VISIBLE);
            }
            else{
                viewHolder.playIcon.setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    viewHolder.thumbnail.setForeground(new ColorDrawable(Color.TRANSPARENT));
                }
            }
            Glide.with(context).load(mediaFiles.get(position)).into(((MediaViewHolder) holder).thumbnail);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The TYPE extra is chosen at tap time from the file's name: DOWNLOAD_VIDEO
                    // for names ending in "mp4", DOWNLOAD_IMAGE for everything else.
                    if (mediaFiles.get(position).getName().endsWith("mp4"))
                        context.startActivity(new Intent(context,WhatsappPagerActivity.class).putExtra("WHATSAPP_IMAGE",(Serializable)mediaFiles).putExtra("WHATSAPP_IMAGE_POS",position).putExtra("TYPE","DOWNLOAD_VIDEO"));
                    else
                        context.startActivity(new Intent(context,WhatsappPagerActivity.class).putExtra("WHATSAPP_IMAGE",(Serializable)mediaFiles).putExtra("WHATSAPP_IMAGE_POS",position).putExtra("TYPE","DOWNLOAD_IMAGE"));
                }
            });
        }



    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself; the
        // parent is passed only so the layout's params resolve.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.whatsapp_list, parent, false);
        return new MediaViewHolder(itemView);
    }
}
