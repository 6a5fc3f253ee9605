/*
 * Gson target for a response whose "MasterServices" array lists services, each with six string
 * fields. The fields are bound by @SerializedName to capitalised JSON keys. The outer list stays
 * null when the key is missing. Cost and the "Updated" value arrive as text and are returned
 * unparsed.
 */
package com.evlafen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Service {

    @SerializedName("MasterServices")
    @Expose
    private List<MasterService> masterServices = null;

    public List<MasterService> getMasterServices() {
        return masterServices;
    }

    public void setMasterServices(List<MasterService> masterServices) {
        this.masterServices = masterServices;
    }

    /**
     * One service entry; every field is private and reached through the getters and setters below.
     */
    public class MasterService {

        @SerializedName("Description")
        @Expose
        private String description;
        /**
         * The field name starts with a lowercase h, but its accessors use getHSNCode and
         * setHSNCode, and the JSON key is "HSNCode".
         */
        @SerializedName("HSNCode")
        @Expose
        private String hSNCode;
        @SerializedName("ServiceCode")
        @Expose
        private String serviceCode;
        /**
         * Cost is kept as a String, so a caller must parse it before doing arithmetic and handle
         * text that is not a number.
         */
        @SerializedName("ServiceCost")
        @Expose
        private String serviceCost;
        @SerializedName("ServiceId")
        @Expose
        private String serviceId;
        /**
         * Kept as raw text from the "Updated" key; no date parsing happens here.
         */
        @SerializedName("Updated")
        @Expose
        private String updated;

        public String getDescription() {
            return description;
        }

        public String getHSNCode() {
            return hSNCode;
        }

        public String getServiceCode() {
            return serviceCode;
        }

        public String getServiceCost() {
            return serviceCost;
        }

        public String getServiceId() {
            return serviceId;
        }

        public String getUpdated() {
            return updated;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setHSNCode(String hSNCode) {
            this.hSNCode = hSNCode;
        }

        public void setServiceCode(String serviceCode) {
            this.serviceCode = serviceCode;
        }

        public void setServiceCost(String serviceCost) {
            this.serviceCost = serviceCost;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public void setUpdated(String updated) {
            this.updated = updated;
        }
    }



}
