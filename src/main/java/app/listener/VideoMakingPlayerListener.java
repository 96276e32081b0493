package app.listener;

import android.view.View;

import com.dralatro.lyricalvideostatus.VideoMakingActivity;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Only the playback-state callback changes the UI; the others are empty or pass their arguments on
 * to the interface's defaults.
 */
public class VideoMakingPlayerListener implements Player.EventListener {

    public final VideoMakingActivity activity;

    public VideoMakingPlayerListener(VideoMakingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // Passes the flag on to the interface's default unchanged.
        Player.EventListener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onSeekProcessed() {
    }

    @Override
    public void onPositionDiscontinuity(int timelineChangeReason) {
        Player.EventListener.super.onPositionDiscontinuity(timelineChangeReason);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        // Passes the timeline and the reason on to the interface's default unchanged.
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    // State 2 is buffering: show the progress bar only then.
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Every other state hides the bar; INVISIBLE keeps its layout space, unlike GONE.
        activity.progressBar.setVisibility(playbackState == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {}
}
