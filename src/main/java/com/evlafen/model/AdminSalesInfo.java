package com.evlafen.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of an appointment list (allocated, quoted, open, in progress, completed); the key is
 * "OpenAppoinments" for every list.
 */
public class AdminSalesInfo {

    /**
     * Every list is read from this one key whatever MethodName asked for it, so one model serves
     * all the appointment tabs.
     */
    @SerializedName("OpenAppoinments")
    public List<Jobs> OpenAppoinments;

    /**
     * Every field arrives as a string, dates included; nothing here parses them.
     */
    public static class Jobs implements Serializable {

        @SerializedName("AppointmentId")
        public String appointmentId;

        @SerializedName("attendedby")
        public String attendedby;

        @SerializedName("CallDate")
        public String callDate;

        @SerializedName("committedon")
        public String committedon;

        @SerializedName("CustomerId")
        public String customerId;

        @SerializedName("CustomerInfo")
        public String customerInfo;

        @SerializedName("Description")
        public String description;

        // Set locally, not part of the server response
        public String header;
    }
}
