package com.dralatro.lyricalvideostatus.storystatus;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dralatro.lyricalvideostatus.storystatus.downloadgallery.SavedVideoPlayer;

import api.model.VideoItem;

import java.util.ArrayList;

/**
 * A thumbnail tap: the adapters tag each thumbnail with its position, and the online video
 * there opens in SavedVideoPlayer (type 1).
 */
public class OpenVideoListener implements View.OnClickListener {
    public final Activity activity;
    public final ArrayList<VideoItem> videos;

    public OpenVideoListener(Activity activity, ArrayList<VideoItem> videos) {
        this.activity = activity;
        this.videos = videos;
    }

    @Override
    public void onClick(View view) {
        int position = (Integer) view.getTag();
        Intent intent = new Intent(activity, SavedVideoPlayer.class);
        intent.putExtra("Vplay", videos.get(position).getVideoUrl());
        intent.putExtra("type", 1);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }
}
