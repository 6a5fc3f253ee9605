package com.evlafen.webservice;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients on API.BASE_URL (getRetrofit) and API.BASE_URL1 (getRetrofit1). When the system
 * property "evlafen.server" holds an address (such as http://127.0.0.1:8080), every URL goes to that
 * server instead, with its path kept.
 */
public class RestAdapter {
    public static final String SERVER_PROPERTY = "evlafen.server";
    private static RestAdapter instance;
    private final String server;
    private final Retrofit retrofit;
    private final Retrofit retrofit1;

    /**
     * The server is kept so getInstance can tell when the setting has changed.
     */
    private RestAdapter(String server) {
        this.server = server;
        retrofit = build(API.BASE_URL);
        retrofit1 = build(API.BASE_URL1);
    }

    public static synchronized RestAdapter getInstance() {
        String server = server();
        // A changed setting rebuilds both clients on the next call; otherwise the one instance is
        // reused.
        if (instance == null || !instance.server.equals(server)) {
            instance = new RestAdapter(server);
        }
        return instance;
    }

    /** The given URL, sent to the server that the setting names when it is set. */
    public static String url(String url) {
        String server = server();
        return server.isEmpty() ? url : url.replaceFirst("^https?://[^/]+", server);
    }

    private static String server() {
        // Unset reads as empty, and empty means URLs are used as given.
        return System.getProperty(SERVER_PROPERTY, "");
    }

    private static Retrofit build(String baseUrl) {
        // Replies are handed to the main thread, as Retrofit does on a device.
        return new Retrofit.Builder().baseUrl(url(baseUrl)).addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command)).build();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public Retrofit getRetrofit1() {
        return retrofit1;
    }
}
