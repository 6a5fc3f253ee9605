package com.evlafen.Map;

import com.evlafen.webservice.RestAdapter;

import retrofit2.Retrofit;

/**
 * The Retrofit client that the Map screens use with Api: the one on API.BASE_URL.
 */
public class Client {
    /**
     * Returns the Retrofit of RestAdapter.getInstance(), the same one the screens use with API.
     */
    public static Retrofit getClient() {
        return RestAdapter.getInstance().getRetrofit();
    }
}
