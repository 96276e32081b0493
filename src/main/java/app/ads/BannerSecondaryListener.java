package app.ads;

import android.view.View;
import android.view.ViewGroup;

import com.dralatro.lyricalvideostatus.admob.TemplateView;

/**
 * C() moves the fallback banner into container. n(int) leaves primaryContainer visible instead.
 */
public final class BannerSecondaryListener extends e.j.b.c.a.c_2 {

    public final ViewGroup container;
    public final ViewGroup primaryContainer;
    public final ViewGroup secondaryContainer;
    public final TemplateView templateView;
    public final ViewGroup fallbackContainer;
    public final e.j.b.c.a.h_2 bannerListener;

    public BannerSecondaryListener(ViewGroup container, ViewGroup primaryContainer, ViewGroup secondaryContainer, TemplateView templateView, ViewGroup fallbackContainer, e.j.b.c.a.h_2 bannerListener) {
        super();
        this.container = container;
        this.primaryContainer = primaryContainer;
        this.secondaryContainer = secondaryContainer;
        this.templateView = templateView;
        this.fallbackContainer = fallbackContainer;
        this.bannerListener = bannerListener;
    }

    @Override
    public void C() {
        // Emptying the container first means a repeated C() re-adds the banner without it already
        // having a parent. addView comes last, after the visibility swap.
        this.container.removeAllViews();
        this.primaryContainer.setVisibility(View.GONE);
        this.secondaryContainer.setVisibility(View.VISIBLE);
        this.container.setVisibility(View.VISIBLE);
        this.templateView.setVisibility(View.GONE);
        this.fallbackContainer.setVisibility(View.GONE);
        this.container.addView(bannerListener);
    }

    @Override
    public void n(int i) {
        // The banner is not added here, so container stays visible but holds no banner view.
        this.templateView.setVisibility(View.GONE);
        this.container.setVisibility(View.VISIBLE);
        this.fallbackContainer.setVisibility(View.GONE);
        this.secondaryContainer.setVisibility(View.GONE);
        this.primaryContainer.setVisibility(View.VISIBLE);
    }

}
