/*
 * Stand-in for Firebase Remote Config (firebase-config, not served here): the remote server is
 * not had. fetch() completes successfully on the main looper, taking the values the server holds
 * (none, unless a test puts some in with setServerValues); activate() makes the fetched values the
 * active ones; getString gives the active value, "" for a key it does not hold.
 */
package com.google.firebase.remoteconfig;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static final Map<String, String> serverValues = new HashMap<>();
    private static final FirebaseRemoteConfig DEFAULT = new FirebaseRemoteConfig();

    private final Map<String, String> fetched = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    /** For tests only: the parameters that the (absent) remote server holds. */
    public static synchronized void setServerValues(Map<String, String> values) {
        serverValues.clear();
        serverValues.putAll(values);
    }

    /** There is only the default app. */
    public static FirebaseRemoteConfig getInstance(FirebaseApp app) {
        return DEFAULT;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (FirebaseRemoteConfig.class) {
                fetched.clear();
                fetched.putAll(serverValues);
            }
            source.setResult(null);
        });
        return source.getTask();
    }

    public Task<Boolean> activate() {
        synchronized (FirebaseRemoteConfig.class) {
            boolean changed = !active.equals(fetched);
            active.clear();
            active.putAll(fetched);
            return Tasks.forResult(changed);
        }
    }

    public String getString(String key) {
        synchronized (FirebaseRemoteConfig.class) {
            String value = active.get(key);
            return value == null ? "" : value;
        }
    }
}
