/*
 * Lists the .mp4 files in a fixed folder under Download as a two-column grid and shows an
 * empty-state view when nothing is found. onCreate finds the views, starts the interstitial and
 * native banner ads, sets the folder and runs loadVideos. onResume runs loadVideos again, so the
 * grid is rebuilt each time the activity returns to the front. The back arrow goes through
 * onBackPressed, so the StartApp back hook also runs for it.
 */
package com.dralatro.lyricalvideostatus.storystatus.downloadgallery;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.startapp.sdk.adsbase.StartAppAd;
import com.dralatro.lyricalvideostatus.R;

import androidx.appcompat.app.AppCompatActivity;

import saved.gallery.VideoGalleryAdapter;
import saved.gallery.VideoItem;
import app.ads.AdManager;
import app.ads.InterstitialAds;
import app.util.AppUtils;

import java.io.File;
import java.util.ArrayList;

public class Downloadedvideoactivity extends AppCompatActivity {
    public File[] statusFile1;
    public File folder,scanDir;
    public ImageView imBack;
    public VideoGalleryAdapter adapter;
    public ArrayList<VideoItem> videos;
    /**
     * A field initializer, so it is created with this activity as context when the object is
     * constructed, before onCreate runs.
     */
    public StartAppAd startAppAd = new StartAppAd(this);

    public ImageView noImg_tools;
    public RecyclerView video_list_tools;
    public RelativeLayout nodata_tools;

    @Override
    public void onBackPressed() {
        // The ad hook runs first because super.onBackPressed finishes the activity.
        startAppAd.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloadedvideoactivity);
        InterstitialAds.showInterstitial(this);
        AdManager.loadNativeBannerAd(this,findViewById(R.id.view_image),  findViewById(R.id.native_add),findViewById(R.id.fb_native), findViewById(R.id.my_template),findViewById(R.id.sflMockContent));
        video_list_tools = findViewById(R.id.video_list_tools);
        nodata_tools = findViewById(R.id.nodata_tools);
        noImg_tools = findViewById(R.id.noImg_tools);
        imBack = findViewById(R.id.imBack);
        folder = new File(Environment.getExternalStorageDirectory() + "/Download/U Video Status/");
        // onResume always follows onCreate, so on first start the folder is scanned twice in a
        // row.
        loadVideos();
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        loadVideos();
    }




    /**
     * Builds a new list and a new adapter on every call, replacing whatever the grid showed
     * before. The scan runs on the calling thread, and the loader is shown and dismissed within
     * the same call.
     */
    public final void loadVideos()
    {
        AppUtils.showLoader(Downloadedvideoactivity.this);
        // If storage is not mounted, scanDir keeps its value from an earlier call and that path is
        // scanned again.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            scanDir = new File(folder + File.separator );

            Log.e("file location", scanDir.toString());
        }
        else
        {
            Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
        }
        videos = new ArrayList<>();

        // scanDir stays null if storage was not mounted on the first call, which leaves the list
        // empty.
        if(scanDir != null && scanDir.isDirectory())
        {
            // listFiles returns null when the path cannot be listed, hence the null checks below.
            statusFile1 = scanDir.listFiles();
            Log.e("file length", "" + (statusFile1 == null ? 0 : statusFile1.length));
            if (statusFile1 != null) {
                for(int i = 0; i< statusFile1.length; i++){
                    String path = statusFile1[i].getAbsolutePath();
                    String fileName = statusFile1[i].getName();
                    // Only names ending in ".mp4" are listed, so "a.mp4.tmp" is left out.
                    if(path.endsWith(".mp4")){
                        VideoItem v = new VideoItem();
                        v.path = path;
                        v.isFile = false;
                        videos.add(v);
                    }
                    Log.e("file path string ", path);
                }

            }

        }
        video_list_tools = findViewById(R.id.video_list_tools);
        video_list_tools.setLayoutManager(new GridLayoutManager(this, 2));
        video_list_tools.setHasFixedSize(true);
        // The loader is dismissed before the adapter is attached. The scan is already finished at
        // this point.
        AppUtils.dismissLoader();
        adapter = new VideoGalleryAdapter(this, videos);
        video_list_tools.setAdapter(adapter);
        adapter.notifyDataSetChanged();


        // The adapter keeps the shown videos in a static list
        int count = VideoGalleryAdapter.videos.size();

        // The count comes from the adapter's static list, not the local videos list. When it is
        // zero, both empty-state views are shown. INVISIBLE hides them but keeps their layout
        // space.
        if (count > 0) {
            nodata_tools.setVisibility(View.INVISIBLE);
            noImg_tools.setVisibility(View.INVISIBLE);
        }else {
            nodata_tools.setVisibility(View.VISIBLE);
            noImg_tools.setVisibility(View.VISIBLE);
        }

        Log.i("VIDEO----=====>", "setRecyclerView: +"+count);


    }
}
