/*
 * Gson model for a reply holding a "TrackingRate" array of attribute and value pairs. The outer
 * list stays null when the key is absent, and @Expose matters only when the Gson instance is built
 * to exclude fields without it.
 */
package com.evlafen.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrackingModel {
    @SerializedName("TrackingRate")
    @Expose
    private List<TrackingRate> trackingRate = null;

    public List<TrackingRate> getTrackingRate() {
        return trackingRate;
    }

    public void setTrackingRate(List<TrackingRate> trackingRate) {
        this.trackingRate = trackingRate;
    }

    /**
     * Each entry pairs an Attribute name with its AttValue, both kept as strings.
     */
    public class TrackingRate {


        @SerializedName("AttValue")
        @Expose
        private String attValue;
        @SerializedName("Attribute")
        @Expose
        private String attribute;

        public String getAttValue() {
            return attValue;
        }

        public void setAttValue(String attValue) {
            this.attValue = attValue;
        }

        public String getAttribute() {
            return attribute;
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }

    }
}
