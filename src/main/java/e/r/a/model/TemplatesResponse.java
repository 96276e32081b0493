/*
 * Gson fills data from the category answer; getData() is null when the key is absent.
 */
package e.r.a.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of get-cat-templates: {"data":[...]}.
 */
public class TemplatesResponse {
    @SerializedName("data")
    private ArrayList<Template> data;

    public ArrayList<Template> getData() {
        return data;
    }
}
