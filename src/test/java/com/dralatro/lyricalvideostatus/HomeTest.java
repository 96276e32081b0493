/*
 * Robolectric tests of the home screen against StubApiServer: the feed with its ad slots, the sort
 * buttons, refresh, categories, search, favourites, the drawer and the exit prompt. Each test
 * points FavoritesHelper.baseUrl at the stub first, because getClient reads that field. Answers
 * come back on the main thread, so tests poll with SaverMedia.waitFor until the adapter or row
 * count changes. The helpers lay out a RecyclerView so holders exist for a tap, and decode the
 * template a tapped card hands to PlayVideoActivity.
 */
package com.dralatro.lyricalvideostatus;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.dralatro.lyricalvideostatus.storystatus.downloadgallery.Downloadedvideoactivity;
import com.dralatro.lyricalvideostatus.webservice.APIInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.util.AppUtils;
import e.r.a.adapters.SearchAdapter;
import e.r.a.adapters.SearchFilter;
import e.r.a.model.Category;
import e.r.a.model.Template;
import stubserver.StubApiServer;
import utils.FavoritesHelper;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * categoryIndex is static and outlives an activity, so it is reset here and the icon-position
     * arithmetic in the feed test starts from 0.
     */
    @Before
    public void setUp() {
        FavoritesHelper.baseUrl = StubApiServer.shared().baseUrl();
        MainActivity.categoryIndex = 0;
    }

    /**
     * Turns SaverMedia.waitFor's false on time-out into a failed assertion, and rethrows an
     * interrupt unchecked so callers need no throws clause.
     */
    static void waitFor(BooleanSupplier condition) {
        try {
            assertTrue("timed out", SaverMedia.waitFor(condition));
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The adapter is created only when the feed answer arrives (a failed load leaves it null), so
     * waiting for it means the feed has loaded.
     */
    static MainActivity startHome() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.videoAdapter != null);
        return activity;
    }

    /** The holder at a position of a list, after a layout pass. */
    static View row(RecyclerView list, int position) {
        // An exact 1080 by 20000 pixel size binds far more rows than one screen, so holders exist
        // for positions well down the list; without measure and layout,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Throws instead of returning -1, so a missing template fails the test with its id in the
     * message.
     */
    static int indexOf(List<Template> list, int id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == id) return i;
        }
        throw new AssertionError("no template " + id);
    }

    /**
     * The template travels as JSON in "video_object", and Gson builds a new Template from it, so
     * callers compare ids, not objects.
     */
    static Template openedTemplate(Intent intent) {
        assertEquals(PlayVideoActivity.class.getName(), intent.getComponent().getClassName());
        return new Gson().fromJson(intent.getStringExtra("video_object"), Template.class);
    }

    @Test
    public void homeFeedLoadsSortsAndReloadsTheChosenFeed() throws Exception {
        MainActivity activity = startHome();
        List<String> slugs = new ArrayList<>();
        // Wraps the real client in a dynamic proxy that records the first argument of each call as
        // a feed slug, then forwards the call unchanged.
        APIInterface real = activity.apiInterface;
        activity.apiInterface = (APIInterface) Proxy.newProxyInstance(APIInterface.class.getClassLoader(),
                new Class<?>[]{APIInterface.class}, (proxy, method, args) -> {
                    slugs.add((String) args[0]);
                    return method.invoke(real, args);
                });
        assertEquals("random", activity.selectedCategory);

        // ad slots before the 11th and 22nd item, every video kept in order
        List<Template> shown = activity.videoAdapter.videos;
        // Two ad slots need at least 21 videos: videos at 0..9, an ad at 10, ten more at 11..20,
        // and an ad at 21 before the 21st video.
        assertTrue(activity.videos.size() >= 21);
        assertEquals(0, shown.get(10).getId());
        assertEquals(1, activity.videoAdapter.getItemViewType(10));
        assertEquals(0, shown.get(21).getId());
        // Dropping the id-0 entries must give back exactly activity.videos in order, so ads are
        // only inserted and nothing is lost or moved.
        List<Template> withoutAds = new ArrayList<>(shown);
        withoutAds.removeIf(t -> t.getId() == 0);
        assertEquals(activity.videos, withoutAds);

        // Taken before the sort loop, which reloads the categories three more times.
        int count = activity.categories.size();

        int[] fabs = {R.id.fab_popular, R.id.fab_latest, R.id.fab_random};
        String[] sorts = {"popular", "newest", "random"};
        // Each tap must build a new adapter; waiting for it to change shows the reload finished,
        // and the last slug shows which feed was asked for, e.g. fab_latest asks for "newest".
        for (int i = 0; i < 3; i++) {
            RecyclerView.Adapter<?> before = activity.videoAdapter;
            activity.findViewById(fabs[i]).performClick();
            waitFor(() -> activity.videoAdapter != before);
            assertEquals(sorts[i], slugs.get(slugs.size() - 1));
            assertEquals(sorts[i], activity.selectedCategory);
        }
        // category icons cycle through the seven backgrounds, each load going on from the last
        for (int i = 0; i < count; i++) {
            // Each load numbers its categories on from where the last one ended, mod 7. After the
            // first load and three reloads, 3 * count positions were used before this load. With 5
            // categories, the first one now sits at 15 % 7 = 1.
            assertEquals((3 * count + i) % 7, activity.categories.get(i).position);
        }

        // swipe refresh and try-again reload the feed last chosen
        activity.findViewById(R.id.fab_popular).performClick();
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_video_list);
        // SwipeRefreshLayout offers no public way to fire its listener, so the private mListener
        // is read by reflection instead of faking a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The spinner turns on at once, and only the answer's arrival clears it.
        assertTrue(swipe.isRefreshing());
        waitFor(() -> !swipe.isRefreshing());
        activity.findViewById(R.id.btn_try_again).performClick();
        // Slugs 3 to 5 come from the popular tap, the refresh and try-again; all three ask for the
        // feed last chosen.
        assertEquals(List.of("popular", "popular", "popular"), slugs.subList(3, 6));

        // try-again does nothing without a network
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app sees no connection; the slug count stays at 6, so no
        // request was made.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.findViewById(R.id.btn_try_again).performClick();
        assertEquals(6, slugs.size());
    }

    @Test
    public void categoryTapListsItsTemplatesAndACardOpensTheTemplate() {
        MainActivity home = startHome();
        // Index 1 rather than 0 shows that the tapped row's own category is sent.
        Category category = home.categories.get(1);
        row(home.categoryList, 1).findViewById(R.id.layout_main).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CategoryDataActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(category.getId(), ((Category) intent.getSerializableExtra("categoryObject")).getId());

        // Starts the category screen with the very intent the home screen sent.
        CategoryDataActivity activity = Robolectric.buildActivity(CategoryDataActivity.class, intent).setup().get();
        waitFor(() -> activity.videoAdapter != null);
        List<Template> videos = activity.videoAdapter.videos;
        assertFalse(videos.isEmpty());
        // Fewer templates than the whole feed, so the category list is really filtered.
        assertTrue(videos.size() < home.videos.size());
        assertEquals(category.getName(), ((TextView) activity.findViewById(R.id.tv_category_name)).getText().toString());

        row(activity.videoList, 0).findViewById(R.id.cv_video_list).performClick();
        assertEquals(videos.get(0).getId(), openedTemplate(shadowOf(activity).getNextStartedActivity()).getId());
    }

    @Test
    public void searchFiltersByTitleAndOpensTheResult() {
        MainActivity home = startHome();
        home.findViewById(R.id.img_search).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        SearchAdapter adapter = activity.resultAdapter;
        int all = home.videos.size();
        assertEquals(all, adapter.getItemCount());

        Template wanted = home.videos.get(3);
        // Dropping the first letter and upper-casing the rest means only a case-insensitive
        // substring match can find it. expected counts matches the same way, e.g. a title "Party"
        // gives the query "ARTY".
        String query = wanted.getTitle().substring(1).toUpperCase();
        long expected = home.videos.stream().filter(t -> t.getTitle().toLowerCase().contains(query.toLowerCase())).count();
        // the filter's worker leaves the shown rows alone; only the main thread's publish swaps them
        ((SearchFilter) adapter.getFilter()).performFiltering(query);
        assertEquals(all, adapter.getItemCount());
        // Typing runs the filter off the main thread; the count changes only once its result is
        // published.
        activity.searchField.setText(query);
        waitFor(() -> adapter.getItemCount() == expected);
        // Shows the query narrowed the list, so the count check above was not trivially true.
        assertTrue(expected < all);
        assertEquals(View.GONE, activity.trendingLabel.getVisibility());

        activity.searchField.setText("");
        waitFor(() -> adapter.getItemCount() == all);
        assertEquals(View.VISIBLE, activity.trendingLabel.getVisibility());

        activity.searchField.setText(wanted.getTitle());
        waitFor(() -> adapter.getItemCount() < all);
        // Other titles may also contain wanted's title, so its row is looked up by id.
        int at = indexOf(adapter.filteredItems, wanted.getId());
        row(activity.trendingRecycler, at).findViewById(R.id.main_layout).performClick();
        assertEquals(wanted.getId(), openedTemplate(shadowOf(activity).getNextStartedActivity()).getId());

        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedFeedLoadClearsTheLoaderAndTheSpinner() {
        // The unknown path makes every feed request under it fail, which tests the failure
        // callbacks.
        FavoritesHelper.baseUrl = StubApiServer.shared().baseUrl() + "missing/";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The loader dialog is static in AppUtils; its closing shows the failure answer was
        // handled.
        waitFor(() -> !AppUtils.loaderDialog.isShowing());
        assertNull(activity.videoAdapter);

        // With true the load turns on the swipe spinner, which the failure path must clear as well
        // as the loader.
        activity.loadVideos(true, activity.selectedCategory);
        assertTrue(activity.swipeRefresh.isRefreshing());
        waitFor(() -> !activity.swipeRefresh.isRefreshing());
    }

    @Test
    public void homeCardOpensTheTemplate() {
        MainActivity home = startHome();
        row(home.videoList, 0).findViewById(R.id.cv_video_list).performClick();
        assertEquals(home.videos.get(0).getId(), openedTemplate(shadowOf(home).getNextStartedActivity()).getId());
    }

    /**
     * Reads which drawable the first row's heart was made from: like when the template is not a
     * favourite, unlike when it is.
     */
    static int heart(MainActivity activity) {
        ImageView like = row(activity.videoList, 0).findViewById(R.id.ivLike);
        return shadowOf(like.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void favouriteTogglesAndSurvivesARestart() {
        MainActivity activity = startHome();
        Template first = activity.videoAdapter.videos.get(0);
        // Robolectric starts each test with empty app data, so no template is a favourite yet.
        assertEquals(R.drawable.like, heart(activity));
        row(activity.videoList, 0).findViewById(R.id.ivLike).performClick();
        assertTrue(FavoritesHelper.isFavorite(activity, first));
        assertEquals(R.drawable.unlike, heart(activity));

        // A second activity reads the same "favorites" preferences; the random feed may order
        // cards differently, so the row is found by id.
        MainActivity restarted = startHome();
        int at = indexOf(restarted.videoAdapter.videos, first.getId());
        ImageView like = row(restarted.videoList, at).findViewById(R.id.ivLike);
        assertEquals(R.drawable.unlike, shadowOf(like.getDrawable()).getCreatedFromResId());
        like.performClick();
        assertFalse(FavoritesHelper.isFavorite(restarted, first));
        assertEquals(R.drawable.like, shadowOf(like.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void drawerItemsOpenMyVideosAndDownloads() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        assertEquals("My Videos", nav.getMenu().findItem(R.id.nav_my_videos).getTitle().toString());
        // Fires the menu item as a tap would, running the drawer's selection handler.
        nav.getMenu().performIdentifierAction(R.id.nav_my_videos, 0);
        assertEquals(MyVideosActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Downloads", nav.getMenu().findItem(R.id.nav_downloads).getTitle().toString());
        nav.getMenu().performIdentifierAction(R.id.nav_downloads, 0);
        assertEquals(Downloadedvideoactivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backShowsExitPromptYesAfterCountdownNoDismisses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // No closes the prompt and leaves the home screen running.
        dialog.findViewById(R.id.tv_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        TextView yes = exit.findViewById(R.id.tv_yes);
        // endless spinner frames move the clock on with every idle: run tasks up to the first tick
        for (int i = 0; i < 100 && yes.getText().toString().equals("Yes"); i++) {
            shadowOf(getMainLooper()).runOneTask();
        }
        // During the countdown the label shows one digit from 1 to 3 and Yes cannot be tapped.
        assertTrue(yes.getText().toString().matches("[123]"));
        assertFalse(yes.isClickable());
        // Three seconds finish the countdown, after which "Yes" is back and tapping it finishes
        // the activity.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Yes", yes.getText().toString());
        assertTrue(yes.isClickable());
        yes.performClick();
        assertTrue(activity.isFinishing());
    }
}
