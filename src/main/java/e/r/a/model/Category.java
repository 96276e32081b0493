package e.r.a.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One template category. position is the index of its background icon, set by MainActivity.
 */
public class Category implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("image_url")
    private String imageUrl;

    public int position;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
