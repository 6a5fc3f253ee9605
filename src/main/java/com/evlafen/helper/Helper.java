/*
 * Keeps no state; each method stands alone and can be called from any screen.
 */
package com.evlafen.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Small helpers shared by the screens: network state, a plain alert, reading a reply body and
 * telling whether a reply is JSON.
 */
public class Helper {

    /**
     * A missing ConnectivityManager or active network counts as offline; only a network that
     * reports itself connected returns true.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showAlert(Context context, String message) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton("OK", null).show();
    }

    /**
     * Decodes as UTF-8 line by line, rejoins the lines with newlines and trims the ends, so
     * {"Status":"true"} followed by a newline comes back without it. On an IOException it returns
     * what was read so far, and the stream is closed either way.
     */
    public static String fromStream(InputStream in) {
        StringBuilder out = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                out.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toString().trim();
    }

    /**
     * Tries an object first, then an array: "[1]" fails as an object but passes as an array and
     * returns true, while "abc" fails both and returns false.
     */
    public static boolean isValidJSONFormat(String text) {
        try {
            new JSONObject(text);
        } catch (JSONException e) {
            try {
                new JSONArray(text);
            } catch (JSONException e1) {
                return false;
            }
        }
        return true;
    }
}
