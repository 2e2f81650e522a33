/*
 * Declares Retrofit calls that all request the relative path api, choosing the operation by the
 * action query parameter and adding device_id or cat_id where the call needs one.
 */
package com.lyrical.video.status.api;

import com.lyrical.video.status.model.AdsResponse;
import com.lyrical.video.status.model.ApiResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The content server's calls: all GET "api" with an action.
 */
public interface ApiService {
    @GET("api")
    Call<AdsResponse> getAds(@Query("action") String adsType, @Query("device_id") String androidId);

    @GET("api")
    Call<ApiResponse> setPaidUser(@Query("action") String action, @Query("device_id") String deviceId);

    @GET("api")
    Call<ApiResponse> getCategory(@Query("action") String action);

    /**
     * The int category is sent as its decimal text, e.g. cat_id=7.
     */
    @GET("api")
    Call<ApiResponse> getVideos(@Query("action") String action, @Query("cat_id") int catId);
}
