package com.lyrical.video.status.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client for the content server. BASE_URL is a setting (system property "api.base.url").
 */
public class ApiClient {
    public static String BASE_URL = System.getProperty("api.base.url", "http://localhost:8080/");

    private static Retrofit retrofit;
    private static String builtFor;

    public static synchronized Retrofit getClient() {
        String url = BASE_URL.endsWith("/") ? BASE_URL : BASE_URL + "/";
        if (retrofit == null || !url.equals(builtFor)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            builtFor = url;
        }
        return retrofit;
    }
}
