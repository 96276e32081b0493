/*
 * Shows WhatsApp statuses in three tabs, Image, Video and Download, backed by a ViewPager.
 * getWhatsappMedia scans the .Statuses folder and sorts its files into static image and video
 * lists, which any code can read without an instance. The tab listener and the page-change
 * listener keep the selected tab and the visible page in step in both directions. The scan runs
 * once in onCreate and again on every later resume.
 */
package com.dralatro.lyricalvideostatus.whatsappstatus;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.startapp.sdk.adsbase.StartAppAd;
import com.dralatro.lyricalvideostatus.R;

import androidx.appcompat.app.AppCompatActivity;

import app.status.adapter.FixedCountPagerAdapter;
import app.ads.AdManager;
import app.ads.InterstitialAds;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WhatsappMediaActivity extends AppCompatActivity {

    /**
     * The static lists are replaced with new lists on each scan and stay null until the first
     * scan.
     */
    public static File[] statusFiles;
    public static List<File> imageFiles;
    public static List<File> videoFiles;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public ImageView imBack;
    /**
     * Lets onResume skip the scan that onCreate has just done.
     */
    public Boolean firstResume = true;
    public StartAppAd startAppAd = new StartAppAd(this);

    @Override
    public void onBackPressed() {
        startAppAd.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fragment_camera);
        InterstitialAds.showInterstitial(this);
        AdManager.loadNativeBannerAd(this,findViewById(R.id.view_image),  findViewById(R.id.native_add),findViewById(R.id.fb_native), findViewById(R.id.my_template),findViewById(R.id.sflMockContent));
        this.tabLayout = (TabLayout) findViewById(R.id.tablayout);
        this.imBack = findViewById(R.id.imBack);
        this.viewPager = (ViewPager) findViewById(R.id.viewPager);
        this.viewPager.setVisibility(View.VISIBLE);
        this.tabLayout.setVisibility(View.VISIBLE);
        this.tabLayout.addTab(this.tabLayout.newTab().setText("Image"));
        this.tabLayout.addTab(this.tabLayout.newTab().setText("Video"));
        this.tabLayout.addTab(this.tabLayout.newTab().setText("Download"));
        // GRAVITY_FILL spreads the tabs across the full width.
        this.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The page count is taken from the tab count, here three, so pages and tabs match by
        // index.
        FixedCountPagerAdapter fixedCountPagerAdapter = new FixedCountPagerAdapter(this, getSupportFragmentManager(), this.tabLayout.getTabCount());
        this.viewPager.setAdapter(fixedCountPagerAdapter);
        // Let the tab indicator follow page swipes
        this.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));
        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        this.tabLayout.addOnTabSelectedListener(tabSelectedListener);
        getWhatsappMedia();
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        super.onOptionsItemSelected(menuItem);
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreate already loaded the media for the first resume
        if (this.firstResume.booleanValue()) {
            this.firstResume = false;
        } else {

            getWhatsappMedia();
        }
    }

    /**
     * When the folder is missing, listFiles gives null and reading its length throws. The catch
     * then logs the error, leaving both new lists empty.
     */
    public static void getWhatsappMedia() {
        try {
            statusFiles = new File(Environment.getExternalStorageDirectory()+ "/WhatsApp/Media/.Statuses").listFiles();
            imageFiles = new ArrayList<File>();
            videoFiles = new ArrayList<File>();
            for (int i2 = 0; i2 < statusFiles.length; i2++) {
                // The suffix match is case-sensitive: "a.mp4" counts as a video and "a.jpg" or
                // "a.png" as an image. "A.JPG" and any other file are skipped.
                if (statusFiles[i2].getName().endsWith(".mp4")) {
                    videoFiles.add(statusFiles[i2]);
                } else if (statusFiles[i2].getName().endsWith(".jpg") || statusFiles[i2].getName().endsWith(".png")) {
                    imageFiles.add(statusFiles[i2]);
                }
            }
        } catch (Exception e) {
            Log.e("Ex", "getWhatsappMedia: " + e.getMessage());
        }
    }
}
