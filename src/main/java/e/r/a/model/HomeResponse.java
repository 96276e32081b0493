/*
 * Gson maps the nested get-templates answer onto this class and its Data holder. Callers reach
 * both lists through getData(), which Gson leaves null when the "data" key is absent.
 */
package e.r.a.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of get-templates: {"data":{"videos":[...],"categories":[...]}}.
 */
public class HomeResponse {
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * A static nested class, so Gson can build it without an outer instance; either list is null
     * if its key is missing.
     */
    public static class Data {
        @SerializedName("videos")
        private ArrayList<Template> videos;
        @SerializedName("categories")
        private ArrayList<Category> categories;

        public ArrayList<Template> getVideos() {
            return videos;
        }

        public ArrayList<Category> getCategories() {
            return categories;
        }
    }
}
