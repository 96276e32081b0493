/*
 * Starts two independent API calls when its view is created. The categories go into a horizontal
 * list through CategoryAdapter, and status videos requested with a null category go into a
 * two-column grid through VideoStatusAdapter. Each callback replaces its list with a copy of the
 * response data and sets a new adapter, so either list can appear first, or alone if the other
 * call fails. Category taps go to a CategoryClickHandler that holds this fragment. Video taps go
 * to an OpenVideoListener built over the same videos copy.
 */
package com.dralatro.lyricalvideostatus.storystatus;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.lyricalvideostatus.R;
import com.dralatro.lyricalvideostatus.webservice.APIInterface;

import api.model.Category;
import api.model.CategoryResponse;
import api.model.VideoItem;
import api.model.VideoResponse;
import app.CategoryClickHandler;
import app.ui.adapter.CategoryAdapter;
import app.ui.adapter.VideoStatusAdapter;
import utils.FavoritesHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The status categories in a sideways row and the latest status videos below them.
 */
public class StatusCategoryFragment extends Fragment {
    /**
     * Taken from getActivity() when the view is made; the callbacks use it as the Context for the
     * adapters and the listener.
     */
    public Activity activity;
    public ArrayList<Category> categories = new ArrayList<>();
    public ArrayList<VideoItem> videos = new ArrayList<>();
    public RecyclerView categoryList, videoList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_status_category, container, false);
        activity = getActivity();
        categoryList = view.findViewById(R.id.rvCategory);
        // The categories scroll sideways in one row, while the videos below form a two-column
        // grid.
        categoryList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        videoList = view.findViewById(R.id.rvLatest);
        videoList.setLayoutManager(new GridLayoutManager(activity, 2));
        APIInterface apiInterface = FavoritesHelper.getClient().create(APIInterface.class);
        apiInterface.getStatusCategories().enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                if (response.body() != null) {
                    categories = new ArrayList<>(response.body().getData());
                    // The handler receives the whole fragment, not the list, so it sees whatever
                    // categories and activity hold when a tap happens.
                    categoryList.setAdapter(new CategoryAdapter(activity, categories, new CategoryClickHandler(StatusCategoryFragment.this)));
                }
            }

            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
                Log.e("status categories", "" + t.getMessage());
            }
        });
        // Null in place of a category id; ActCategoryVideoList makes the same call with a real id.
        apiInterface.getStatusVideos(null).enqueue(new Callback<VideoResponse>() {
            @Override
            public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                // As with the categories, a null body leaves this grid without an adapter, and the
                // adapter and listener share one copy.
                if (response.body() != null) {
                    videos = new ArrayList<>(response.body().getData());
                    videoList.setAdapter(new VideoStatusAdapter(activity, videos, new OpenVideoListener(activity, videos)));
                }
            }

            @Override
            public void onFailure(Call<VideoResponse> call, Throwable t) {
                // Failures are only logged, and "" + turns a null message into the text "null".
                Log.e("status videos", "" + t.getMessage());
            }
        });
        return view;
    }
}
