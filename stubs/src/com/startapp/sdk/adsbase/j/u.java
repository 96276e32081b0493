/*
 * Stand-in for the StartApp SDK class com.startapp.sdk.adsbase.j.u (not served here), present only
 * so that the first commit's com.startapp.sdk.g.a.b compiles. The SDK hides its own strings as int
 * arrays; a(int[]) decodes nothing and gives a fixed placeholder.
 */
package com.startapp.sdk.adsbase.j;

public final class u {
    private u() {
    }

    public static String a(int[] encoded) {
        return "";
    }
}
