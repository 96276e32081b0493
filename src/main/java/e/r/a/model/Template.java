package e.r.a.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One video template, as the API sends it. images holds the sample image URL of each slot.
 */
public class Template implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("thumb_url")
    private String thumbUrl;
    @SerializedName("video_url")
    private String videoUrl;
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;
    @SerializedName("is_hot")
    private int isHot;
    @SerializedName("is_new")
    private int isNew;
    @SerializedName("premium")
    private int premium;
    @SerializedName("images")
    private ArrayList<String> images;

    /**
     * A Template with id 0 stands for an ad slot in the home grid.
     */
    public Template(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isHot() {
        return isHot == 1;
    }

    public boolean isNew() {
        return isNew == 1;
    }

    public int getPremium() {
        return premium;
    }

    public ArrayList<String> getImages() {
        return images;
    }
}
