package app.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.dralatro.lyricalvideostatus.admob.TemplateView;

/**
 * Last fallback after an AdMob native ad fails. It requests an AdMob banner and shows
 * fallbackContainer while that loads.
 */
public final class BannerFailoverListener extends e.j.b.c.a.c_2 {
    public final Context context;
    public final ViewGroup firstContainer;
    public final ViewGroup secondContainer;
    public final ViewGroup thirdContainer;
    public final TemplateView templateView;
    public final ViewGroup fallbackContainer;

    public BannerFailoverListener(Context context, ViewGroup firstContainer, ViewGroup secondContainer, ViewGroup thirdContainer, TemplateView templateView, ViewGroup fallbackContainer) {
        super();
        this.context = context;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.thirdContainer = thirdContainer;
        this.templateView = templateView;
        this.fallbackContainer = fallbackContainer;
    }

    @Override
    public void C() {

    }

    @Override
    public void w() {

    }

    @Override
    public void n(int i) {
        Log.e("failedNATIVE", "" + i);
        Context localContext = context;
        ViewGroup localFirst = this.firstContainer;
        ViewGroup localSecond = this.secondContainer;
        ViewGroup localThird = this.thirdContainer;
        TemplateView localTemplate = this.templateView;
        ViewGroup localFallback = this.fallbackContainer;

        // Native ad failed: fall back to an AdMob ad view
        e.j.b.c.a.h_2 adView = new e.j.b.c.a.h_2(localContext);
        // Reads AdManager.admobBannerId when the failure happens, so the id must be set by then.
        adView.setAdUnitId(AdManager.admobBannerId);
        adView.setAdSize(e.j.b.c.a.f_2.l);

        e.j.b.c.a.e_2.a builder = new e.j.b.c.a.e_2.a();
        builder.a.d.add("");
        e.j.b.c.a.e_2 adRequest = new e.j.b.c.a.e_2(builder);
        adView.a(adRequest);


        // Arguments are reordered: firstContainer hosts the banner, fallbackContainer becomes
        // primaryContainer, secondContainer secondaryContainer, thirdContainer fallbackContainer.
        adView.setAdListener(new BannerSecondaryListener(
            localFirst,
            localFallback,
            localSecond,
            localTemplate,
            localThird,
            adView
        ));


        // The four result views are hidden. Only fallbackContainer stays visible until the
        // secondary listener runs.
        this.templateView.setVisibility(View.GONE);
        this.firstContainer.setVisibility(View.GONE);
        this.secondContainer.setVisibility(View.GONE);
        this.thirdContainer.setVisibility(View.GONE);
        fallbackContainer.setVisibility(View.VISIBLE);
    }

}
