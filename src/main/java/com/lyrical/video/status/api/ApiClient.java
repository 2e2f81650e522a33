package com.lyrical.video.status.api;

import android.os.Handler;
import android.os.Looper;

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
                    // Callbacks on the main thread, as Retrofit does on a device (off Dalvik it runs them on OkHttp's threads).
                    .callbackExecutor(r -> new Handler(Looper.getMainLooper()).post(r))
                    .build();
            builtFor = url;
        }
        return retrofit;
    }
}
