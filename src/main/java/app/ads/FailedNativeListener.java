package app.ads;

import android.util.Log;

/**
 * Only logs the code passed to n(int); the other overrides do nothing.
 */
public final class FailedNativeListener extends e.j.b.c.a.c_2 {

    @Override
    public void C() {

    }

    @Override
    public void w() {

    }

    @Override
    public void n(int errorCode) {
        Log.e("FBNOTLOAD", "onAdFailedToLoad: " + errorCode);
    }
}
