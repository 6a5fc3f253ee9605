package com.evlafen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of a client's registration reply: the customer records that carry the given mobile.
 * The records travel to the customer list in the "customers" extra, so they are Serializable.
 */
public class NoOfMachines {

    /**
     * Gson fills a List field with an ArrayList, which lets RegistrationActivity cast it for its
     * extra; stays null if the key is missing.
     */
    @SerializedName("CustomerInfo")
    @Expose
    private List<CustomerInfo> customerInfo = null;

    public List<CustomerInfo> getCustomerInfo() {
        return customerInfo;
    }

    public static class CustomerInfo implements Serializable {

        @SerializedName("CustomerId")
        @Expose
        private String customerId;
        @SerializedName("CustomerName")
        @Expose
        private String customerName;

        public String getCustomerId() {
            return customerId;
        }

        public String getCustomerName() {
            return customerName;
        }
    }
}
