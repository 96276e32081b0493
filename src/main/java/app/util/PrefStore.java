/*
 * Static holder for the PrefData preferences, null until MainApplication.onCreate assigns it.
 */
package app.util;

import android.content.SharedPreferences;

public class PrefStore {
    public static SharedPreferences preferences;
}
