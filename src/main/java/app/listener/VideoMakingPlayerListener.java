package app.listener;

import android.view.View;

import com.dralatro.lyricalvideostatus.VideoMakingActivity;

import e.j.b.a.a0;
import e.j.b.a.i1.c0;
import e.j.b.a.k1.h_2;
import e.j.b.a.n0;
import e.j.b.a.p0;
import e.j.b.a.q0;
import e.j.b.a.x0;

/**
 * Only the playback-state callback changes the UI; the others are empty or pass their arguments on
 * to p0.
 */
public class VideoMakingPlayerListener implements q0.a {

    public final VideoMakingActivity activity;

    public VideoMakingPlayerListener(VideoMakingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void F(c0 trackGroups, h_2 trackSelections) {

    }

    @Override
    public void I(n0 error) {

    }

    @Override
    public void K(boolean b) {
        // Passes this listener and the flag on to p0 unchanged.
        p0.a(this, b);
    }

    @Override
    public void a() {
    }

    @Override
    public void e(int timelineChangeReason) {
        p0.d(this, timelineChangeReason);
    }

    @Override
    public void f(boolean b) {
    }

    @Override
    public void g(int playbackState) {
    }

    @Override
    public void k(a0 parameters) {
    }

    @Override
    public void m(x0 timeline, int reason) {
        // Passes this listener, the timeline and the reason on to p0 unchanged.
        p0.j(this, timeline, reason);
    }

    @Override
    public void r(boolean b) {
    }

    // State 2 is buffering: show the progress bar only then.
    @Override
    public void u(boolean playWhenReady, int playbackState) {
        // Every other state hides the bar; INVISIBLE keeps its layout space, unlike GONE.
        activity.progressBar.setVisibility(playbackState == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void x(x0 timeline, Object manifest, int reason) {

    }

    @Override
    public void y(int repeatMode) {}
}
