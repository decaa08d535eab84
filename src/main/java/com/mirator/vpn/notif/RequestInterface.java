/*
 * Retrofit description of the notification poll: a GET of "pushnotification/" under the base url,
 * with the key as a header and lang, loc and app_id as query parameters.
 */
package com.mirator.vpn.notif;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface RequestInterface {
    @GET("pushnotification/")
    Call<List<Datum>> getnotifacation(@Header("Authorization-key") String key, @Query("lang") String lang, @Query("loc") String loc, @Query("app_id") String app_id);
}
