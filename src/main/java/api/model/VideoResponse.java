/*
 * Gson target for a paged video reply; paging totals, status fields and a message are parsed, but
 * only the video item list has a getter.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable lets Java serialization write it, which succeeds only if the list and its elements
 * are serializable too.
 */
public class VideoResponse implements Serializable {

    @SerializedName("current_page")
    private Integer currentPage;
    @SerializedName("total_records")
    private Integer totalRecords;
    @SerializedName("total_pages")
    private Integer totalPages;
    @SerializedName("status")
    private String status;
    @SerializedName("status_code")
    private Integer statusCode;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<VideoItem> data = null;

    public List<VideoItem> getData() {
        return data;
    }

}
