/*
 * Only inflates its layout: the fragment declared there does all the loading, and the activity
 * keeps no state of its own.
 */
package com.dralatro.lyricalvideostatus.storystatus;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dralatro.lyricalvideostatus.R;

/**
 * Story status: its layout holds StatusCategoryFragment.
 */
public class ActWatchStatusVideo extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_status_video);
    }
}
