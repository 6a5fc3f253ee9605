/*
 * Maps a "CustomerInfo" array into public fields on a static nested class, which can be created
 * without an outer instance.
 */
package com.evlafen.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerData {

    @SerializedName("CustomerInfo")
    public List<CustomerInfo> CustomerInfo;

    public static class CustomerInfo {

        @SerializedName("Address")
        public String Address;
        @SerializedName("CustomerId")
        public String CustomerId;
        @SerializedName("CustomerName")
        public String CustomerName;
        @SerializedName("SerialNum")
        public String SerialNum;
        @SerializedName("area")
        public String area;
        @SerializedName("city")
        public String city;
        @SerializedName("mobile1")
        public String mobile1;
        @SerializedName("mobile2")
        public String mobile2;
        @SerializedName("phone1")
        public String phone1;
        @SerializedName("phone2")
        public String phone2;
        @SerializedName("zone")
        public String zone;
        /**
         * Has no annotation, so Gson reads and writes it under the key "header". When that key is
         * absent, it stays null.
         */
        public String header;

    }
}
