/*
 * Initialises app-wide state when the process starts, before any activity runs. onCreate stores
 * the application context in appContext, opens the PrefData preferences into PrefStore.preferences
 * and seeds the spin value. It then constructs a StartupHelper, replaces four system typefaces
 * with the roboto_regular asset, and registers this class for activity lifecycle callbacks. Code
 * that reads PrefStore.preferences or appContext depends on this having run first.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.loopj.android.http.AsyncHttpClient;

public class MainApplication extends Application implements Application.ActivityLifecycleCallbacks {
    public static Context appContext = null;


    public MainApplication() {
        new AsyncHttpClient();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before any class in a secondary dex file is loaded.
        MultiDex.install(this);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        PrefStore.preferences = appContext.getSharedPreferences("PrefData",
                MODE_PRIVATE);


        PrefStore.preferences = appContext.getSharedPreferences("PrefData", Context.MODE_PRIVATE);
        // spin is written only when it is absent, so a value saved later is not reset on restart;
        // commit writes synchronously before onCreate continues.
        if (!PrefStore.preferences.contains("spin")) {
            SharedPreferences.Editor editor = PrefStore.preferences.edit();
            editor.putString("spin", "10");
            editor.commit();
        }

        new StartupHelper(getApplicationContext());
        // Each call swaps one static Typeface field, so views that use these default families then
        // render with the bundled font.
        AppUtils.overrideTypeface(this, "DEFAULT", "fonts/roboto_regular.ttf");
        AppUtils.overrideTypeface(this, "MONOSPACE", "fonts/roboto_regular.ttf");
        AppUtils.overrideTypeface(this, "SERIF", "fonts/roboto_regular.ttf");
        AppUtils.overrideTypeface(this, "SANS_SERIF", "fonts/roboto_regular.ttf");

        registerActivityLifecycleCallbacks(this);

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

    }

    @Override
    public void onActivityCreated(@NonNull Activity activity,
            Bundle savedInstanceState) {
        // Activity creation is the only event acted on, and only by printing the class name; the
        // other callbacks are empty.
        System.out.println("AAA..." + activity.getLocalClassName());
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
    }
}
