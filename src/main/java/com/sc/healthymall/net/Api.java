/*
 * Builds and caches the single Retrofit-backed ApiService, so every screen shares one
 * OkHttpClient, the Gson JSON converter and RxJava2 Observables.
 */
package com.sc.healthymall.net;

import com.sc.healthymall.R;
import com.sc.healthymall.app.App;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one ApiService, talking JSON to the server at R.string.base_url.
 */
public class Api {
    private static ApiService apiService;

    /**
     * Synchronized so that two threads making the first call cannot build two clients. The base
     * URL comes from App's context, so App must be set up before the first request.
     */
    public static synchronized ApiService getApiService() {
        if (apiService == null) {
            apiService = new Retrofit.Builder()
                    .baseUrl(App.getAppContext().getString(R.string.base_url))
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }
}
