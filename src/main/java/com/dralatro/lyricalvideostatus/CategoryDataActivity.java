/*
 * Loads the templates of one category and shows them in a two-column staggered grid. onCreate
 * reads the Category and puts its name in the header. It then asks the API for that category's
 * templates with the sort key "newest", showing a loader meanwhile. The response callback builds a
 * HomeVideoAdapter with this activity as its click listener. onItemClick turns the tapped Template
 * back into JSON for the next screen.
 */
package com.dralatro.lyricalvideostatus;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.dralatro.lyricalvideostatus.webservice.APIInterface;

import app.util.AppUtils;
import e.r.a.adapters.HomeVideoAdapter;
import e.r.a.model.Category;
import e.r.a.model.Template;
import e.r.a.model.TemplatesResponse;
import utils.FavoritesHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Templates of the category in the "categoryObject" extra, in the home grid's cards. A card opens
 * PlayVideoActivity as on the home screen.
 */
public class CategoryDataActivity extends AppCompatActivity implements HomeVideoAdapter.HomeVideoListener {

    public Category category;
    public ArrayList<Template> videos = new ArrayList<>();
    public RecyclerView videoList;
    public HomeVideoAdapter videoAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_data);
        // The starting intent must carry a Category under this key, because the next line uses it
        // with no null check.
        category = (Category) getIntent().getSerializableExtra("categoryObject");

        ((TextView) findViewById(R.id.tv_category_name)).setText(category.getName());
        videoList = findViewById(R.id.rv_category_videos);
        videoList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        // Both callbacks below dismiss it, so the loader stays up until the request ends either
        // way.
        AppUtils.showLoader(this);
        FavoritesHelper.getClient().create(APIInterface.class)
                .getVideoListByCategory("newest", String.valueOf(category.getId()))
                .enqueue(new Callback<TemplatesResponse>() {
                    @Override
                    public void onResponse(Call<TemplatesResponse> call, Response<TemplatesResponse> response) {
                        AppUtils.dismissLoader();
                        // If the body or its data is null, the list stays as it was (empty at
                        // first). The adapter is still set, so the grid just shows nothing.
                        if (response.body() != null && response.body().getData() != null) {
                            videos = response.body().getData();
                        }
                        videoAdapter = new HomeVideoAdapter(videos, CategoryDataActivity.this, CategoryDataActivity.this);
                        videoList.setAdapter(videoAdapter);
                    }

                    @Override
                    public void onFailure(Call<TemplatesResponse> call, Throwable t) {
                        // No adapter is set on failure, so the grid stays empty.
                        AppUtils.dismissLoader();
                    }
                });
    }

    @Override
    public void onItemClick(int position, Template video) {
        Intent intent = new Intent(CategoryDataActivity.this, PlayVideoActivity.class);
        // If PlayVideoActivity is already in the task, the activities above it are closed instead
        // of another copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // PlayVideoActivity parses this JSON string back into a Template from the same key.
        intent.putExtra("video_object", new Gson().toJson(video));
        startActivity(intent);
    }
}
