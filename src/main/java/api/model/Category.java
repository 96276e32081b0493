/*
 * Gson-mapped category record with an id, name and icon string; any field missing from the JSON
 * stays null.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

public class Category {
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("icon")
    private String icon;

    public Integer getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
