/*
 * Home screen that fetches video templates and categories for a category slug and shows them in a
 * two-column staggered grid and a horizontal category strip, then sends taps on to playback,
 * search, story, WhatsApp media and download screens. onCreate wires the views and listeners, then
 * calls loadVideos, whose Retrofit callback stores the response in videos and categories and calls
 * setVideoData and setCategoryData to rebuild both adapters. selectedCategory is the shared slug:
 * the floating buttons change it, and swipe-refresh and the try-again button reuse it. A back
 * press opens an exit dialog whose Yes button can be used only after a three-second countdown.
 */
package com.dralatro.lyricalvideostatus;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.dralatro.lyricalvideostatus.admob.TemplateView;
import com.dralatro.lyricalvideostatus.storystatus.ActWatchStatusVideo;
import com.dralatro.lyricalvideostatus.storystatus.downloadgallery.Downloadedvideoactivity;
import com.dralatro.lyricalvideostatus.webservice.APIInterface;
import com.dralatro.lyricalvideostatus.whatsappstatus.WhatsappMediaActivity;

import utils.FavoritesHelper;
import app.listener.MainActivityHolder;
import e.r.a.adapters.CategoryAdapter;
import e.r.a.adapters.HomeVideoAdapter;
import app.ads.AdManager;
import app.ads.InterstitialAds;
import e.r.a.model.Category;
import e.r.a.model.HomeResponse;
import e.r.a.model.Template;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("WrongConstant")
public class MainActivity extends AppCompatActivity implements HomeVideoAdapter.HomeVideoListener, NavigationView.OnNavigationItemSelectedListener {
    /**
     * Points at the most recently created MainActivity; it is assigned in onCreate and passed to
     * the video adapter and the search intent as a context.
     */
    public static MainActivity instance;

    public DrawerLayout drawerLayout;
    public Toolbar toolbar;

    public HomeResponse videoResponse;
    public Template selectedVideo;
    public Category clickedCategory;

    /**
     * Slug passed to getVideoList; it starts as "random", and every reload after a button press,
     * refresh or retry uses whatever the last floating button set.
     */
    public String selectedCategory="random";

    /**
     * Static, so the icon rotation carries on across loads and across activity instances instead
     * of restarting at 0 each time.
     */
    public static int categoryIndex = 0;

    public HomeVideoAdapter videoAdapter;
    public StaggeredGridLayoutManager staggeredLayoutManager;
    public CategoryAdapter categoryAdapter;
    /**
     * Seven background drawables; their count sets where setCategoryData wraps categoryIndex back
     * to 0.
     */
    public static final List<Integer> categoryIcons = Arrays.asList(
            R.drawable.icon_bg_1,
            R.drawable.icon_bg_2,
            R.drawable.icon_bg_3,
            R.drawable.icon_bg_4,
            R.drawable.icon_bg_5,
            R.drawable.icon_bg_6,
            R.drawable.icon_bg_7
    );

    public ArrayList<Category> categories = new ArrayList<>();
    public ArrayList<Template> videos = new ArrayList<>();
    public ArrayList<Object> customList = new ArrayList<>();
    public APIInterface apiInterface;

    public TextView tryAgainButton;
    public RecyclerView categoryList, videoList;
    public SwipeRefreshLayout swipeRefresh;

    public FloatingActionMenu fabMenu;
    public FloatingActionButton fabLatest, fabPopular, fabRandom,fabStory;

    public Handler handler = new Handler();


    public void resetSelection() {
    }

    @Override
    public void onItemClick(int position, Template video) {
        String.valueOf(video.getId());

        resetSelection();
        selectedVideo = video;
        Intent intent = new Intent(MainActivity.this, PlayVideoActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses a PlayVideoActivity already in the task and finishes the
        // activities above it, instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The tapped template travels as a Gson JSON string under "video_object", so the receiving
        // screen has to parse that same shape.
        intent.putExtra("video_object", new Gson().toJson(selectedVideo));

        startActivity(intent);
    }

    public void handleClick(View view) {
       switch (view.getId()) {
            case R.id.img_back:
                Intent intent = new Intent(MainActivity.this, WhatsappMediaActivity.class);
            startActivity(intent);
                break;
            case R.id.img_search:
                // Search opens only when at least one video has loaded; the ArrayList is passed as
                // a Serializable extra, so its Template elements must be serializable as well.
                if (videos != null && videos.size() > 0) {
                    Intent searchIntent = new Intent(instance, SearchActivity.class);
                    searchIntent.putExtra("videoList", videos);
                    startActivity(searchIntent);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);

        setContentView(R.layout.activity_main);
        InterstitialAds.showInterstitial(this);
        videoList = findViewById(R.id.rv_video_list);
        categoryList = findViewById(R.id.rv_category_list);
        toolbar = findViewById(R.id.toolbar);

        // Set before setVideoData can run, because the response callback hands this static
        // reference to HomeVideoAdapter.
        instance = MainActivity.this;

        drawerLayout = findViewById(R.id.drawer_layout_home);
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open_drawer, R.string.close_drawer);
        // Fails at once with a NullPointerException if the layout has no drawer, before a listener
        // is added to it.
        Objects.requireNonNull(drawerLayout);
        drawerLayout.addDrawerListener(drawerToggle);
        // Sync the toggle indicator with the state of the start drawer
        drawerToggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setItemIconTintList(null);

        fabMenu = (FloatingActionMenu) findViewById(R.id.menu_labels_right);
        fabMenu.setClosedOnTouchOutside(true);

        fabRandom = (FloatingActionButton) findViewById(R.id.fab_random);
        fabPopular = (FloatingActionButton) findViewById(R.id.fab_popular);
        fabLatest = (FloatingActionButton) findViewById(R.id.fab_latest);
        fabStory = (FloatingActionButton) findViewById(R.id.fab_story);

        fabRandom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each floating button closes the menu without animation, then stores its slug
                // before loading, so a later swipe-refresh or retry asks for the same list.
                fabMenu.close(false);
                selectedCategory="random";
                loadVideos(false, "random");
            }
        });

        fabPopular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fabMenu.close(false);
                selectedCategory="popular";
                loadVideos(false, "popular");
            }
        });

        fabLatest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                fabMenu.close(false);
                selectedCategory="newest";
                loadVideos(false, "newest");

            }
        });

        fabStory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ActWatchStatusVideo.class));
            }
        });

        swipeRefresh = findViewById(R.id.swipe_video_list);
        apiInterface = FavoritesHelper.getClient().create(APIInterface.class);

        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Any non-null active network counts as connected; with none, nothing loads here and the
        // user has to retry with the try-again button.
        boolean isConnected = activeNetwork != null;
        if (isConnected) {
            loadVideos(false, selectedCategory);
        } else {
            if (videos != null) {
                videos.size();
            }
        }

        swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads the current slug and uses the swipe spinner rather
                // than the full-screen loader.
                loadVideos(true, selectedCategory);
            }
        });

        tryAgainButton = findViewById(R.id.btn_try_again);
        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When AppUtils reports no network, the tap does nothing.
                if (AppUtils.isNetworkAvailable(MainActivity.this)) {
                    loadVideos(false,selectedCategory);
                }
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * refresh decides which progress indicator is used, and both the success and failure paths
     * close that same one, so they must stay paired.
     */
    public void loadVideos(final boolean refresh, String slug) {
        if (refresh) {
            swipeRefresh.setRefreshing(true);
        } else {
            AppUtils.showLoader(this);
        }

        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so they can touch views directly.
        apiInterface.getVideoList(slug).enqueue(new Callback<HomeResponse>() {
            @Override
            public void onResponse(Call<HomeResponse> call, Response<HomeResponse> response) {
                // Any exception here, a null body for example, is printed and skipped; if
                // setVideoData throws, setCategoryData never runs, and finally still closes the
                // indicator.
                try {
                    Log.e("test", "" + response.code());
                    videoResponse = response.body();
                    // Both lists are replaced before the setters run, because setVideoData and
                    // setCategoryData read the fields rather than taking parameters.
                    videos = videoResponse.getData().getVideos();
                    Log.e("Response1", String.valueOf(videos.size()));


                    categories = videoResponse.getData().getCategories();

                    setVideoData();
                    setCategoryData();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (refresh) {
                        swipeRefresh.setRefreshing(false);
                    } else {
                        AppUtils.dismissLoader();
                    }
                }
            }

            @Override
            public void onFailure(Call<HomeResponse> call, Throwable t) {
                // Retrofit invokes onFailure on network errors or when a response can't be
                // converted; the loader is closed the same way as in onResponse.
                call.cancel();
                if (refresh) {
                    swipeRefresh.setRefreshing(false);
                } else {
                    AppUtils.dismissLoader();
                }
                new StringBuilder("onFailure Message : ").append(t.getMessage());

            }
        });

    }

    public void setVideoData() {
        if (videos != null) {
            // Insert an ad placeholder after every 10 items
            ArrayList<Template> totalList = new ArrayList<>();
            // Worked example with 25 videos: a placeholder goes in at i=10, adsPosition becomes 20
            // and i-- makes the loop visit index 10 again, and the same happens at 20, so
            // totalList has 27 entries with placeholders at slots 10 and 21; a list of exactly 10
            // videos gets no placeholder.
            int adsPosition = 10;

            for (int i=0;i<videos.size();i++){
                if (adsPosition == i) {
                    totalList.add(new Template(0));
                    adsPosition = i + 10;
                    i--;
                }else {
                    totalList.add(videos.get(i));
                }
            }
            Log.e("IMAGES","setData: "+videos.size()+"    "+totalList.size());

            // A new layout manager and adapter are created on every load, so the grid always shows
            // the latest totalList from the top.
            staggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            videoList.setLayoutManager(staggeredLayoutManager);
            videoAdapter = new HomeVideoAdapter(totalList, instance,this);
            videoList.setAdapter(videoAdapter);
            videoAdapter.notifyDataSetChanged();

        }
    }

    public void setCategoryData() {
        if (categories != null) {
            // Each category gets the current icon slot, which then advances through 0..6 and wraps
            // to 0; for example, 9 categories starting at 0 get 0 to 6, then 0 and 1, and the next
            // load starts at 2.
            for (int i = 0; i < categories.size(); i++) {
                categories.get(i).position = categoryIndex;
                if (categoryIndex == categoryIcons.size()-1) {
                    categoryIndex = 0;
                }else {
                    categoryIndex++;
                }
            }

            // A horizontal grid with one row works as a single scrolling strip of categories.
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(MainActivity.this, 1, GridLayoutManager.HORIZONTAL, false);
            categoryList.setLayoutManager(layoutManager);
            categoryAdapter =new CategoryAdapter(MainActivity.this, categories, categoryIcons, new MainActivityHolder(this));
            categoryList.setAdapter(categoryAdapter);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_my_videos:
                startActivity(new Intent(MainActivity.this, MyVideosActivity.class));
                break;
            case R.id.nav_downloads:
                startActivity(new Intent(MainActivity.this, Downloadedvideoactivity.class));
                break;
        }
        // Items without a matching case only close the drawer, and returning true marks the
        // selection as handled.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    @SuppressLint("ResourceType")
    public void onBackPressed() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.exit_dialog);
        // Not cancelable, so the back key and taps outside don't close it; only the No button
        // dismisses it.
        dialog.setCancelable(false);
        // The transparent window background lets the exit_dialog layout's own shape show without
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        AdManager.loadNativeAd(this, (RelativeLayout) dialog.findViewById(R.id.view_image), (RelativeLayout) dialog.findViewById(R.id.native_add),(RelativeLayout) dialog.findViewById(R.id.fb_native),(TemplateView) dialog.findViewById(R.id.my_template),(ShimmerFrameLayout) dialog.findViewById(R.id.sflMockContent));
        final TextView btn_yes = (TextView) dialog.findViewById(R.id.tv_yes);

        // Counts down 3000 ms in 1000 ms steps; each tick shows the whole seconds left by integer
        // division (2,400 ms shows 2) and keeps Yes unclickable, and onFinish shows "Yes" and
        // enables it.
        CountDownTimer cTimer = new CountDownTimer(3000, 1000) {

            public void onTick(long millisUntilFinished) {
                long counter = millisUntilFinished/1000;
                Log.e("AAAQQQ", String.valueOf(counter));
                btn_yes.setText(String.valueOf(counter));
                btn_yes.setClickable(false);

            }
            public void onFinish() {
                btn_yes.setText("Yes");
                btn_yes.setClickable(true);
            }
        }.start();

        ((TextView) dialog.findViewById(R.id.tv_yes)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity finishes this activity along with the activities below it in the
                // task that share its affinity, which closes the app's stack.
                finishAffinity();
            }
        });

        ((TextView) dialog.findViewById(R.id.tv_no)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
