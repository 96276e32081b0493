package app.ads;

/**
 * Both C() and n(int) dismiss the shared progress dialog in InterstitialAds.
 */
public final class InterstitialListener extends e.j.b.c.a.c_2 {
    @Override
    public void C() {
        InterstitialAds.adConfig.e();
        InterstitialAds.progressDialog.dismiss();
    }

    @Override
    public void n(int i) {
        InterstitialAds.progressDialog.dismiss();
    }

    @Override
    public void B() {

    }

    @Override
    public void E() {

    }

    @Override
    public void f() {
    }
}
