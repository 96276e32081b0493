/*
 * Shows the "name" extra as the title, then asks the status API for the videos of the given
 * category id. When a body arrives, the videos fill a two-column grid through VideoThumbAdapter.
 * Taps go through an OpenVideoListener that holds the same list, so it can look up the tapped
 * video's URL.
 */
package com.dralatro.lyricalvideostatus.storystatus;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.lyricalvideostatus.R;
import com.dralatro.lyricalvideostatus.webservice.APIInterface;

import api.model.VideoItem;
import api.model.VideoResponse;
import app.ui.adapter.VideoThumbAdapter;
import utils.FavoritesHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The status videos of one category; extras "categoryID" and "name".
 */
public class ActCategoryVideoList extends AppCompatActivity {
    public RecyclerView videoList;
    public ArrayList<VideoItem> videos = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_video_list);
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("name"));
        videoList = findViewById(R.id.rvVideos);
        videoList.setLayoutManager(new GridLayoutManager(this, 2));
        // A missing categoryID extra becomes "0", and the id is always sent as a string.
        String categoryId = String.valueOf(getIntent().getIntExtra("categoryID", 0));
        FavoritesHelper.getClient().create(APIInterface.class).getStatusVideos(categoryId).enqueue(new Callback<VideoResponse>() {
            @Override
            public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                // A null body leaves the grid without an adapter. getData must not be null,
                // because the copy on the next line needs a collection.
                if (response.body() != null) {
                    // The adapter and the listener share this one copy, so the positions tagged on
                    // the thumbnails index the same list the listener reads.
                    videos = new ArrayList<>(response.body().getData());
                    videoList.setAdapter(new VideoThumbAdapter(ActCategoryVideoList.this, videos, new OpenVideoListener(ActCategoryVideoList.this, videos)));
                }
            }

            @Override
            public void onFailure(Call<VideoResponse> call, Throwable t) {
                // Failures are only logged, and "" + turns a null message into the text "null".
                Log.e("category videos", "" + t.getMessage());
            }
        });
    }
}
