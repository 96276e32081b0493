package utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import com.dralatro.lyricalvideostatus.R;

import app.util.MainApplication;
import e.r.a.model.Template;

import java.util.Locale;
import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The API client, favourites (template ids in the "favorites" preferences) and formatting
 * helpers for the image-info dialog.
 */
public class FavoritesHelper {
    /**
     * The API's base URL; null means the base_url string resource.
     */
    public static String baseUrl;

    public static Retrofit getClient() {
        String url = baseUrl != null ? baseUrl : MainApplication.appContext.getString(R.string.base_url);
        // Callbacks run on the main thread (Retrofit picks it by itself only on a Dalvik VM), as
        // their callers touch views.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(url)
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static int dpToPx(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    private static SharedPreferences favorites(Context context) {
        return context.getSharedPreferences("favorites", Context.MODE_PRIVATE);
    }

    public static boolean isFavorite(Context context, Template template) {
        return favorites(context).contains(String.valueOf(template.getId()));
    }

    public static void addFavorite(Context context, Template template) {
        favorites(context).edit().putBoolean(String.valueOf(template.getId()), true).apply();
    }

    public static void removeFavorite(Context context, int id) {
        favorites(context).edit().remove(String.valueOf(id)).apply();
    }

    /**
     * "14:05:09" becomes "2:05 PM".
     */
    public static String formatTime(String time) {
        String[] parts = time.split(":");
        int hour = Integer.parseInt(parts[0]);
        String suffix = hour < 12 ? "AM" : "PM";
        int hour12 = hour % 12 == 0 ? 12 : hour % 12;
        return hour12 + ":" + parts[1] + " " + suffix;
    }

    /**
     * "4000 x 3000" becomes "12.0 MP".
     */
    public static String formatMegapixels(String resolution) {
        String[] parts = resolution.split("x");
        double pixels = Double.parseDouble(parts[0].trim()) * Double.parseDouble(parts[1].trim());
        return String.format(Locale.US, "%.1f MP", pixels / 1000000.0);
    }
}
