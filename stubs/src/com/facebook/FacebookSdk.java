/*
 * Stand-in for facebook-core's FacebookSdk (the served one throws on the empty application id
 * that the splash hands it): keeps the id; there is no Facebook service to start.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static String applicationId;

    private FacebookSdk() {
    }

    public static void setApplicationId(String id) {
        applicationId = id;
    }

    public static String getApplicationId() {
        return applicationId;
    }

    @Deprecated
    public static void sdkInitialize(Context context) {
    }
}
