/*
 * Three strings that Gson fills from the JSON keys name, thumb_url and video_url. The getters
 * return them unchanged, and OpenVideoListener passes getVideoUrl() on to the player.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for one status video. name carries %20 for spaces.
 */
public class VideoItem implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("thumb_url")
    private String thumbUrl;
    @SerializedName("video_url")
    private String videoUrl;

    public String getName() {
        return name;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
