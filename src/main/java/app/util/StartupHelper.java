package app.util;

import android.content.Context;

/**
 * Made once by MainApplication at start with the application context, which it holds.
 */
public class StartupHelper {
    public final Context context;

    public StartupHelper(Context context) {
        this.context = context;
    }
}
