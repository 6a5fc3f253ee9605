/*
 * Gson model of a reply whose "Details" array lists help requests, each with an id, phone number
 * and creation date kept as sent.
 */
package com.evlafen.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the clients' help requests (GetClientsHelp).
 */
public class HelpRequestList {

    @SerializedName("Details")
    public List<Detail> details;

    /**
     * Returns the field itself, which is null when the key is absent.
     */
    public List<Detail> getDetails() {
        return details;
    }

    public static class Detail {

        @SerializedName("Id")
        public String id;

        @SerializedName("PhoneNumber")
        public String phoneNumber;

        @SerializedName("DateCreated")
        public String dateCreated;
    }
}
