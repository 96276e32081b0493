package com.dralatro.lyricalvideostatus;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.AudienceNetworkAds;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import d.b.c.j_2;

import e.j.b.c.e.a.bm2;
import e.j.b.c.e.a.c0;
import e.j.b.c.e.a.cb;
import e.j.b.c.e.a.m0;
import e.j.b.c.e.a.po2;
import e.j.b.c.e.a.qo2;
import e.j.b.c.e.a.ro2;
import e.j.b.c.e.a.wa;
import e.j.b.c.g.i_2;
import e.j.d.c_2;
import e.j.d.t.d_2;
import e.j.d.t.e_2;
import e.j.d.t.m;
import e.j.d.t.o.g_2;
import e.j.d.t.o.k;
import app.listener.SplashNavigator;
import app.ads.AdManager;

/**
 * Launch screen: sets up remote config and the ad SDKs, then waits for storage permissions before
 * SplashNavigator runs after a 4000 ms delay.
 */
public class SplashActivity extends j_2 {
    public e_2 remoteConfig;
    public Context context;
    public Activity activity;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView below, or the platform throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);

        context = this;
        activity = this;

        // The static ids outlive this activity within the process, so they are cleared here; until
        // the fetch listener runs, every id reads as this reset value.
        AdManager.admobAppId = "";
        AdManager.admobInterstitialId="";
        AdManager.admobNativeId = "";
        AdManager.admobBannerId="";
        AdManager.testDeviceId = "";
        AdManager.interstitialAdId = "";
        AdManager.nativeAdId = "";
        AdManager.nativeBannerAdId = "";
        AdManager.bannerAdId = "";
        c_2 firebaseApp = c_2.b();
        firebaseApp.a();
        remoteConfig = firebaseApp.d.a( m.class).c();
        e.j.d.t.j_2.b configSettingsBuilder = new e.j.d.t.j_2.b();
        configSettingsBuilder.a = 3600;
        e.j.d.t.j_2 configSettings = new e.j.d.t.j_2(configSettingsBuilder, null);
        // apply the config settings
        e.j.b.c.a.w.a.c(remoteConfig.b, new d_2(remoteConfig, configSettings));
      /*  Fetch remote configuration parameters and activates fetched key values if the fetch is successful  */
        k fetcher = remoteConfig.f;
        // The fetch completes asynchronously; the ids are overwritten only when the task succeeds,
        // and on failure the values set above remain.
        fetcher.e_4.b().f(fetcher.c, new g_2(fetcher, 0L)).l(e.j.d.t.c_2.a_4).b(this, new e.j.b.c.g.d_2<Void>() {
            @Override
            public void a(i_2<Void> task) {
                if (task.k()) {
                    i_2<e.j.d.t.o.f_2> fetchedConfigTask = remoteConfig.c.b();
                    i_2<e.j.d.t.o.f_2> activeConfigTask = remoteConfig.d.b();
                    e.j.b.c.a.w.a.W(fetchedConfigTask, activeConfigTask).f(remoteConfig.b, new e.j.d.t.b(remoteConfig, fetchedConfigTask, activeConfigTask));
                    // Each id is read by its remote config key; the key names must match the
                    // parameters defined for the project.
                    AdManager.admobAppId = remoteConfig.a("AM_App_ID");
                    AdManager.admobInterstitialId = remoteConfig.a("am_Interstitial");
                    AdManager.admobNativeId = remoteConfig.a("am_naive");
                    AdManager.admobBannerId = remoteConfig.a("am_Banner");
                    AdManager.testDeviceId = remoteConfig.a("FB_AppID");
                    AdManager.interstitialAdId = remoteConfig.a("FB_Intertitial_KEY");
                    AdManager.nativeAdId = remoteConfig.a("FB_Native_KEY");
                    AdManager.nativeBannerAdId = remoteConfig.a("FB_Native_Banner");
                    AdManager.bannerAdId = remoteConfig.a("FB_Banner");
                    Log.e("KEYSAPP","onComplete: "+AdManager.nativeAdId+"   "+AdManager.bannerAdId);
                }
            }
        });

        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);

        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();

        // This is read right after the fetch is started, so it holds the field as it stands now,
        // not necessarily the fetched value.
        String appId = AdManager.admobAppId;

        // initialize Mobile Ads SDK .
        qo2 instance = qo2.c();

        // handle initialization only once
        synchronized (instance.b) {
            // check if SDK is already initialized or being initialized
            if (!instance.d && !instance.e_4) {

                // The flag is set before any init call, so a repeated entry skips this block; it
                // stays set even if the try block throws, and init is then not retried in this
                // process.
                instance.d = true;

                // start initializing SDK .
                try {
                    // Created lazily, then reused on later launches in the same process.
                    if (wa.b == null) {
                        wa.b = new wa();
                    }
                    wa.b.a(this, appId);

                    instance.b(this);
                    instance.c.w4(new cb());
                    instance.c.initialize();
                    instance.c.z3(appId, new e.j.b.c.c.b<>(new po2(instance, this)));

                    m0.a(this);

                    c0<Boolean> initFlag = m0.a3;
                    if (!bm2.j.f.a(initFlag).booleanValue() && !instance.a().endsWith("0")) {
                        e.j.b.c.a.w.a.c3("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");

                        instance.h = new ro2(instance);
                    }

                } catch (RemoteException ex) {
                    e.j.b.c.a.w.a.O2("MobileAdsSettingManager initialization failed", ex);
                }
            }
        }

        // Must be assigned before e.h.k.i(this) runs, which receives it through the static field.
        e.h.k.c=AdManager.testDeviceId;
        e.h.k.i(this);

        AudienceNetworkAds.initialize(SplashActivity.this);

        // Only on API levels above 21 is anything scheduled; on lower levels neither branch runs
        // and the splash screen stays open.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            try {
                int permissionCheck1 = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int permissionCheck2 = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
                // The request goes out only when both permissions are missing; if either is
                // already granted, navigation is scheduled directly.
                if (permissionCheck1 != PackageManager.PERMISSION_GRANTED && permissionCheck2 != PackageManager.PERMISSION_GRANTED) {
                    // Request code 1 must match the check in onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                }else {
                    new Handler().postDelayed(new SplashNavigator(SplashActivity.this), 4000);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == 1) {
            // Navigation needs both grants; any denial finishes the splash screen without opening
            // the next one.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                new Handler().postDelayed(new SplashNavigator(SplashActivity.this), 4000);
            } else {
                finish();
            }
        }
    }
}
