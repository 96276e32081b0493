/*
 * Drives the launch screen with Robolectric's paused main looper, so delayed work runs only when
 * the test advances the clock. With storage granted, nothing may start by 3.9 s, and by 4.1 s
 * MainActivity must be started and the splash must be finishing. With both permissions denied
 * through the request callback, the splash finishes without starting anything. The third test
 * feeds fake server values to FirebaseRemoteConfig and checks that each one lands in the matching
 * AdManager static field and in the Facebook SDK. The server values are reset after each test so
 * that one test's ids cannot leak into the next.
 */
package com.dralatro.lyricalvideostatus;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.facebook.FacebookSdk;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import app.ads.AdManager;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Both storage permissions, granted together on the application so that the splash takes its
     * granted path.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    @After
    public void clearRemoteValues() {
        FirebaseRemoteConfig.setServerValues(new HashMap<>());
    }

    @Test
    public void withStorageGrantedOpensMainAfterFourSecondsAndFinishes() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // Advancing the clock 3.9 s runs only the tasks due by then, so the delayed start must not
        // have fired yet; the further 0.2 s crosses the 4 s mark.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withStorageDeniedFinishesWithoutOpeningMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Without the grant, setup makes the activity request permissions with code 1; the reply
        // below reuses that code and that permission list.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        // Drains the prompt's intent so that the null check at the end sees only starts made after
        // the denial.
        shadowOf(splash).getNextStartedActivity(); // the system's permission prompt

        // Both results are denied, so the activity has no granted permission to act on.
        splash.onRequestPermissionsResult(1, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Five seconds is past the granted path's four-second delay, so a start that is absent
        // here is not just a timer still pending.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void startupFillsAdIdsFromRemoteConfig() {
        // Each key is paired by index with the AdManager field at the same place in ids below, so
        // the two arrays must keep the same order.
        String[] keys = {"AM_App_ID", "am_Interstitial", "am_naive", "am_Banner", "FB_AppID",
                "FB_Intertitial_KEY", "FB_Native_KEY", "FB_Native_Banner", "FB_Banner"};
        Map<String, String> values = new HashMap<>();
        // Each value is "id-" plus its key, for example "FB_AppID" gives "id-FB_AppID", so any
        // swapped mapping shows up as a mismatch.
        for (String key : keys) values.put(key, "id-" + key);
        FirebaseRemoteConfig.setServerValues(values);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);

        Robolectric.buildActivity(SplashActivity.class).setup();
        // Runs the work that setup posted to the main looper, so the fetched values are in place
        // before the fields are read.
        shadowOf(getMainLooper()).idle();

        String[] ids = {AdManager.admobAppId, AdManager.admobInterstitialId, AdManager.admobNativeId,
                AdManager.admobBannerId, AdManager.facebookAppId, AdManager.interstitialAdId,
                AdManager.nativeAdId, AdManager.nativeBannerAdId, AdManager.bannerAdId};
        for (int i = 0; i < keys.length; i++) assertEquals("id-" + keys[i], ids[i]);
        // the SDKs start with the fetched ids, not the values cleared before the fetch
        assertEquals("id-FB_AppID", FacebookSdk.getApplicationId());
    }
}
