/*
 * Gson target for a paged category reply; paging totals, status fields and a message are parsed,
 * but only the category list has a getter.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryResponse {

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
    private List<Category> data = null;


    public List<Category> getData() {
        return data;
    }
}
