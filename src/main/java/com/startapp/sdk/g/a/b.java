/*
 * Folds a JSON array of objects into a one-element array that holds a single comma-joined string,
 * built from one string field of each object. The field name comes from u.a applied to a fixed int
 * array. For example, objects whose field values are "x" and "y" give ["x,y"].
 */
package com.startapp.sdk.g.a;

import android.text.TextUtils;

import com.startapp.sdk.adsbase.j.u;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class b extends a {
    private static final String a = u.a(new int[]{101, -15, 2, 8, -10, 6, -2, -23, 19, 12, -8});

    @Override
    public final JSONArray a(JSONArray jSONArray) throws JSONException {
        JSONArray jSONArray2 = new JSONArray();
        ArrayList<String> arrayList = new ArrayList<>(jSONArray.length());
        int length = jSONArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject jsonObject = jSONArray.getJSONObject(i);
            if (jsonObject != null) {
                // getJSONObject throws JSONException for an element that isn't an object, and
                // getString throws when the key is missing, so one malformed element fails the
                // whole conversion.
                arrayList.add(jsonObject.getString(a));
            }
        }
        jSONArray2.put(TextUtils.join(",", arrayList));
        return jSONArray2;
    }
}
