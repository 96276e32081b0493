/*
 * Shows a list of templates handed over by the launching intent and wires a search field to focus
 * and text listeners. onCreate shows an interstitial and loads a banner, then binds the list to a
 * SearchAdapter in a vertical RecyclerView. The search listeners and the adapter are given the
 * activity itself. The on-screen back button and the system back key both go through
 * onBackPressed.
 */
package com.dralatro.lyricalvideostatus;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.startapp.sdk.adsbase.StartAppAd;
import com.dralatro.lyricalvideostatus.webservice.APIInterface;

import app.ads.AdManager;
import app.ads.InterstitialAds;
import app.listener.SearchFocusListener;
import app.listener.SearchTextWatcher;
import e.r.a.adapters.SearchAdapter;
import e.r.a.model.Template;

import utils.FavoritesHelper;

import java.util.ArrayList;

public class SearchActivity extends AppCompatActivity implements SearchAdapter.SearchItemListener {

    public APIInterface apiService;


    public EditText searchField;
    public ImageView backButton;

    public RecyclerView trendingRecycler;
    public TextView trendingLabel;
    public SearchAdapter resultAdapter;

    /**
     * Starts empty, so the adapter has a list even when the intent carries no extras.
     */
    public ArrayList<Template> videoList = new ArrayList<>();

    /**
     * Built at field initialization with the activity as its context.
     */
    public StartAppAd startAppAd = new StartAppAd(this);

    @Override
    public void onBackPressed() {
        // Runs before super so the ad SDK sees the back press before the activity finishes.
        startAppAd.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        InterstitialAds.showInterstitial(this);
        AdManager.loadBannerAd(this, (RelativeLayout) findViewById(R.id.bannerAds));

        trendingRecycler = (RecyclerView) findViewById(R.id.recycler_trending);
        searchField = (EditText) findViewById(R.id.et_search);
        backButton = (ImageView) findViewById(R.id.ib_back);
        trendingLabel = (TextView) findViewById(R.id.text_trending);
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", "Search Screen");
        bundle.putString("full_text", "Search video from all videos screen opened");

        apiService = FavoritesHelper.getClient().create(APIInterface.class);

        // The list is replaced only when extras exist; the cast is unchecked, so the "videoList"
        // extra must hold an ArrayList of Template.
        if(getIntent().getExtras() != null)
            videoList = (ArrayList<Template>) getIntent().getSerializableExtra("videoList");

        trendingRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The activity is passed twice, as context and as the SearchItemListener that receives
        // item callbacks.
        this.resultAdapter = new SearchAdapter(this.videoList, this, this);
        this.trendingRecycler.setAdapter(this.resultAdapter);
        this.trendingRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Both listeners get the activity, so its public fields such as searchField, resultAdapter
        // and videoList are within their reach.
        searchField.setOnFocusChangeListener(new SearchFocusListener(this));
        searchField.addTextChangedListener(new SearchTextWatcher(this));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the on-screen back button through the same path as the system back key, ad
                // handling included.
                onBackPressed();
            }
        });
    }

    public void refresh() {
    }


}
