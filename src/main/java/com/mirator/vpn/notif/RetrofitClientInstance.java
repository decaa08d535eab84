package com.mirator.vpn.notif;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClientInstance {

    private static Retrofit retrofit;

    /**
     * The base URL comes from the caller (it ends with "/"); the instance is kept while the URL
     * stays the same.
     */
    public static synchronized Retrofit getRetrofitInstance(String JSON_URL) {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(JSON_URL)) {
            retrofit = new Retrofit.Builder().baseUrl(JSON_URL).addConverterFactory(GsonConverterFactory.create()).build();
        }
        return retrofit;
    }

}
