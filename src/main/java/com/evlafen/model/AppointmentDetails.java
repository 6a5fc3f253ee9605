/*
 * Gson model of a reply whose "OpenAppoinments" array holds an appointment's product lines, each
 * with a product, sub-description and quantity as strings. Gson fills the private fields, and
 * callers read them through getters.
 */
package com.evlafen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of an appointment's product lines (GetAppoinmentDetails).
 */
public class AppointmentDetails {

    @SerializedName("OpenAppoinments")
    @Expose
    private List<OpenAppoinment> openAppoinments = null;

    /**
     * Null when the reply has no "OpenAppoinments" key, because the field keeps its null
     * initializer.
     */
    public List<OpenAppoinment> getOpenAppoinments() {
        return openAppoinments;
    }

    public class OpenAppoinment {

        @SerializedName("Product")
        @Expose
        private String product;
        @SerializedName("SubDescription")
        @Expose
        private String subDescription;
        @SerializedName("Qty")
        @Expose
        private String qty;

        public String getProduct() {
            return product;
        }

        public String getSubDescription() {
            return subDescription;
        }

        public String getQty() {
            return qty;
        }
    }
}
