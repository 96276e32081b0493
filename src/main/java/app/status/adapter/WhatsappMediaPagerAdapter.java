/*
 * Feeds a ViewPager with one full-screen page per file, inflating a fresh view for each position
 * rather than reusing views. Each page loads its file with Glide into a zoomable PhotoView. For
 * names ending in "mp4", it dims the image and shows a play icon. Tapping that icon hands the file
 * to an external app as a video through an ACTION_VIEW intent.
 */
package app.status.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import uk.co.senab.photoview.PhotoView;
import com.dralatro.lyricalvideostatus.R;

import java.io.File;
import java.util.List;

public class WhatsappMediaPagerAdapter extends PagerAdapter {

    public Context context;
    public List<File> mediaFiles;

    public WhatsappMediaPagerAdapter(Context context, List<File> mediaFiles) {
        this.context = context;
        this.mediaFiles = mediaFiles;
    }

    @Override
    public int getCount() {
        return mediaFiles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view itself as the page key, so identity comparison
        // is enough here.
        return object == view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pairs with the container.addView in instantiateItem; the key object is that same view.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.whatsapp_media_pager, container, false);

        // The id must resolve to a PhotoView in whatsapp_media_pager, or this cast throws
        // ClassCastException.
        ImageView imageview = (PhotoView) view.findViewById(R.id.iv_whatsapp_image);
        ImageView playIcon = view.findViewById(R.id.iv_whatsapp_play);
        Log.e("img", "instantiateItem: "+mediaFiles.get(position) );

        // The play icon starts hidden for non-video names, so its click listener below can only be
        // reached for "mp4" files.
        if (mediaFiles.get(position).getName().endsWith("mp4")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                imageview.setForeground(new ColorDrawable(context.getResources().getColor(R.color.colorBlackTransp)));
            }
            playIcon.setVisibility(View.VISIBLE);
        }
        else{
            playIcon.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                imageview.setForeground(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        Glide.with(context).load(mediaFiles.get(position)).into(imageview);

        playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebuilds a File from the path string of the list entry.
                File file = new File(String.valueOf(mediaFiles.get(position)));
                StrictMode.VmPolicy.Builder builder= new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file),"video/*");
                context.startActivity(intent);
            }
        });

        container.addView(view);
        return view;
    }
}
