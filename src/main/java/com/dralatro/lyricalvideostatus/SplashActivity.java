/*
 * Shows a full-screen splash screen and prepares the ad SDKs before handing off to
 * SplashNavigator. onCreate first resets the ad ids kept in AdManager's static fields, then starts
 * a remote-config fetch. Its callback runs on completion: on success it copies the fetched ids
 * into AdManager, and in either case it initializes the mobile ads and Facebook SDKs with whatever
 * AdManager then holds. StartApp and Audience Network are initialized directly in onCreate, so
 * they run before that callback. Above API level 21, a storage-permission check either posts the
 * navigator after a 4-second delay or requests permissions, and onRequestPermissionsResult then
 * chooses between posting it and finishing.
 */
package com.dralatro.lyricalvideostatus;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.FacebookSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import app.listener.SplashNavigator;
import app.ads.AdManager;

public class SplashActivity extends AppCompatActivity {
    /**
     * Kept in a field because the fetch callback runs later on the main thread and reads it to
     * activate and read the fetched values.
     */
    public FirebaseRemoteConfig remoteConfig;
    /**
     * Both this and the next field refer to this activity; the permission check and request below
     * use them.
     */
    public Context context;
    public Activity activity;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, which is why it comes first; requesting a window feature
        // after content is set throws AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);

        context = this;
        activity = this;

        // The static fields persist across launches in the same process, so resetting them here
        // means the callback's failure path reads these values rather than ids left over from an
        // earlier run.
        AdManager.admobAppId = "";
        AdManager.admobInterstitialId="";
        AdManager.admobNativeId = "";
        AdManager.admobBannerId="";
        AdManager.facebookAppId = "";
        AdManager.interstitialAdId = "";
        AdManager.nativeAdId = "";
        AdManager.nativeBannerAdId = "";
        AdManager.bannerAdId = "";
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        remoteConfig = FirebaseRemoteConfig.getInstance(firebaseApp);
        FirebaseRemoteConfigSettings.Builder configSettingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // This one-hour minimum applies to fetch() with no argument; the fetch below passes its
        // own interval of zero, so it asks the backend on every launch.
        configSettingsBuilder.setMinimumFetchIntervalInSeconds(3600);
        FirebaseRemoteConfigSettings configSettings = configSettingsBuilder.build();
        // apply the config settings
        remoteConfig.setConfigSettingsAsync(configSettings);
      /*  Fetch remote configuration parameters and activates fetched key values if the fetch is successful  */
        // The fetch completes asynchronously; the ids are overwritten only when the task succeeds,
        // and on failure the values set above remain.
        remoteConfig.fetch(0).addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    remoteConfig.activate();
                    AdManager.admobAppId = remoteConfig.getString("AM_App_ID");
                    AdManager.admobInterstitialId = remoteConfig.getString("am_Interstitial");
                    AdManager.admobNativeId = remoteConfig.getString("am_naive");
                    AdManager.admobBannerId = remoteConfig.getString("am_Banner");
                    AdManager.facebookAppId = remoteConfig.getString("FB_AppID");
                    AdManager.interstitialAdId = remoteConfig.getString("FB_Intertitial_KEY");
                    AdManager.nativeAdId = remoteConfig.getString("FB_Native_KEY");
                    AdManager.nativeBannerAdId = remoteConfig.getString("FB_Native_Banner");
                    AdManager.bannerAdId = remoteConfig.getString("FB_Banner");
                    Log.e("KEYSAPP","onComplete: "+AdManager.nativeAdId+"   "+AdManager.bannerAdId);
                }

                // This is read once the fetch has completed, so it holds the fetched value when the
                // fetch succeeded, and the reset value above when it failed.
                String appId = AdManager.admobAppId;

                // initialize Mobile Ads SDK .
                MobileAds.initialize(SplashActivity.this, appId);

                // Must be set before FacebookSdk.sdkInitialize(this) runs, which reads it.
                FacebookSdk.setApplicationId(AdManager.facebookAppId);
                // Runs on every completion, success or failure, after the application id is set.
                FacebookSdk.sdkInitialize(SplashActivity.this);
            }
        });

        // This call and the three after it run synchronously in onCreate, before the fetch
        // callback has fired.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);

        // Turns off StartApp's own splash ad and, on the next line, its automatic interstitials,
        // so that SDK shows nothing on its own at startup.
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();

        AudienceNetworkAds.initialize(SplashActivity.this);

        // True from API level 22 onward, because LOLLIPOP is 21.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            try {
                int permissionCheck1 = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int permissionCheck2 = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
                // The request is made only when neither permission is granted. For example, with
                // write denied and read granted the else branch runs and navigation is scheduled.
                if (permissionCheck1 != PackageManager.PERMISSION_GRANTED && permissionCheck2 != PackageManager.PERMISSION_GRANTED) {
                    // Request code 1 is the value onRequestPermissionsResult matches.
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                }else {
                    // The Handler is bound to the main thread's looper, so SplashNavigator runs
                    // there after 4000 ms.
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
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                new Handler().postDelayed(new SplashNavigator(SplashActivity.this), 4000);
            } else {
                finish();
            }
        }
    }
}
