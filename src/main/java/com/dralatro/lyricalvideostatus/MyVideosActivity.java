package com.dralatro.lyricalvideostatus;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.drew.imaging.ImageMetadataReader;
import com.drew.metadata.mp4.media.Mp4VideoDirectory;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.util.AppUtils;
import e.r.a.adapters.MyVideosAdapter;
import e.r.a.model.VideoSize;
import util.FileDateComparator;

/**
 * Lists the made videos (the .mp4 files of the My Videos folder), newest first, in two columns.
 * A tap opens PlayMyVideoActivity through VideoClickListener.
 */
public class MyVideosActivity extends AppCompatActivity implements MyVideosAdapter.VideoItemListener {

    public VideoSize selectedVideo;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_videos);
        recyclerView = findViewById(R.id.rv_my_videos);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(new MyVideosAdapter(loadVideos(), this, this));
    }

    /**
     * A missing folder gives an empty list. A file whose frame size cannot be read is skipped,
     * since the adapter divides by its width.
     */
    public ArrayList<VideoSize> loadVideos() {
        ArrayList<VideoSize> videos = new ArrayList<>();
        File[] files = new File(AppUtils.getDownloadDirectory() + "/My Videos/").listFiles();
        if (files == null) {
            return videos;
        }
        Arrays.sort(files, FileDateComparator.INSTANCE);
        for (File file : files) {
            if (!file.getName().endsWith(".mp4")) {
                continue;
            }
            try {
                Mp4VideoDirectory directory = ImageMetadataReader.readMetadata(file).getFirstDirectoryOfType(Mp4VideoDirectory.class);
                videos.add(new VideoSize(file.getAbsolutePath(), directory.getInt(Mp4VideoDirectory.TAG_WIDTH), directory.getInt(Mp4VideoDirectory.TAG_HEIGHT)));
            } catch (Exception e) {
                Log.e("MyVideos", "loadVideos: " + file + ": " + e.getMessage());
            }
        }
        return videos;
    }
}
