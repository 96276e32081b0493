/*
 * Retrofit declaration of the app's web service calls: each method maps to a POST path resolved
 * against the Retrofit base URL and returns a Call that the caller must execute or enqueue.
 */
package com.dralatro.lyricalvideostatus.webservice;

import api.model.CategoryResponse;
import api.model.VideoResponse;
import e.r.a.model.HomeResponse;
import e.r.a.model.TemplatesResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface APIInterface {

    /**
     * Even though these are POST calls, sort_by and cat_id travel in the URL query string rather
     * than in a request body.
     */
    @POST("get-templates")
    Call<HomeResponse> getVideoList(
            @Query("sort_by") String sortBy);


    @POST("get-cat-templates")
    Call<TemplatesResponse> getVideoListByCategory(
            @Query("sort_by") String sortBy
            ,@Query("cat_id") String cat_id);

    @POST("get-status-categories")
    Call<CategoryResponse> getStatusCategories();

    /**
     * A null cat_id is left out of the query, which gives the latest videos of all categories.
     */
    @POST("get-status-videos")
    Call<VideoResponse> getStatusVideos(
            @Query("cat_id") String cat_id);

    /**
     * FormUrlEncoded sends app_id and type as form fields in the request body instead of in the
     * query string.
     */
    @FormUrlEncoded
    @POST("get_content")
    Call<Object> adResponse(
            @Field("app_id") String app_id,
            @Field("type") String type);

}
