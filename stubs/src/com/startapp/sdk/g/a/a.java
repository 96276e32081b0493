/*
 * Stand-in for the StartApp SDK class com.startapp.sdk.g.a.a (not served here), present only so
 * that the first commit's com.startapp.sdk.g.a.b compiles: a transform of a JSON array.
 */
package com.startapp.sdk.g.a;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class a {
    public abstract JSONArray a(JSONArray jSONArray) throws JSONException;
}
