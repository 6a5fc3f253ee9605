/*
 * Maps a reply whose "EnquiryList" array holds enquiry records: company and contact details,
 * requirements, cost, expected return and a from and to date. Gson fills each private field from
 * its annotated key, and the accessors only read or replace the stored strings. No value is parsed
 * or checked.
 */
package com.evlafen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EnquiryDataList {

    /**
     * Null if the reply lacks "EnquiryList", so callers must check before looping.
     */
    @SerializedName("EnquiryList")
    @Expose
    private List<EnquiryList> enquiryList = null;

    public List<EnquiryList> getEnquiryList() {
        return enquiryList;
    }

    public void setEnquiryList(List<EnquiryList> enquiryList) {
        this.enquiryList = enquiryList;
    }

    /**
     * Non-static inner class, so each instance holds a hidden reference to an outer
     * EnquiryDataList.
     */
    public class EnquiryList {

        @SerializedName("Address")
        @Expose
        private String address;
        @SerializedName("City")
        @Expose
        private String city;
        @SerializedName("CompanyName")
        @Expose
        private String companyName;
        @SerializedName("ContactPerson")
        @Expose
        private String contactPerson;
        /**
         * Cost and ExpectedReturn are numbers sent as text. Parse them before any arithmetic and
         * handle empty or malformed values.
         */
        @SerializedName("Cost")
        @Expose
        private String cost;
        @SerializedName("EmailId")
        @Expose
        private String emailId;
        /**
         * The from and to dates stay strings in whatever format the server sends, and nothing
         * checks their order.
         */
        @SerializedName("EnquiryFromDate")
        @Expose
        private String enquiryFromDate;
        @SerializedName("EnquiryId")
        @Expose
        private String enquiryId;
        @SerializedName("EnquiryToDate")
        @Expose
        private String enquiryToDate;
        @SerializedName("ExpectedReturn")
        @Expose
        private String expectedReturn;
        /**
         * Mobile and Phone are separate keys, so either may be null while the other is set.
         */
        @SerializedName("Mobile")
        @Expose
        private String mobile;
        @SerializedName("Phone")
        @Expose
        private String phone;
        @SerializedName("Requirements")
        @Expose
        private String requirements;
        /**
         * This key is lowercase "updated", unlike the capitalised keys above. The match is
         * case-sensitive, so a key "Updated" would not fill it.
         */
        @SerializedName("updated")
        @Expose
        private String updated;

        public String getAddress() {
            return address;
        }

        public String getCity() {
            return city;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getContactPerson() {
            return contactPerson;
        }

        public String getCost() {
            return cost;
        }

        public String getEmailId() {
            return emailId;
        }

        public String getEnquiryFromDate() {
            return enquiryFromDate;
        }

        public String getEnquiryId() {
            return enquiryId;
        }

        public String getEnquiryToDate() {
            return enquiryToDate;
        }

        public String getExpectedReturn() {
            return expectedReturn;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPhone() {
            return phone;
        }

        public String getRequirements() {
            return requirements;
        }

        public String getUpdated() {
            return updated;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setContactPerson(String contactPerson) {
            this.contactPerson = contactPerson;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public void setEmailId(String emailId) {
            this.emailId = emailId;
        }

        public void setEnquiryFromDate(String enquiryFromDate) {
            this.enquiryFromDate = enquiryFromDate;
        }

        public void setEnquiryId(String enquiryId) {
            this.enquiryId = enquiryId;
        }

        public void setEnquiryToDate(String enquiryToDate) {
            this.enquiryToDate = enquiryToDate;
        }

        public void setExpectedReturn(String expectedReturn) {
            this.expectedReturn = expectedReturn;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setRequirements(String requirements) {
            this.requirements = requirements;
        }

        /**
         * Setters change only the in-memory copy. Serializing again writes each value under the
         * same key.
         */
        public void setUpdated(String updated) {
            this.updated = updated;
        }

    }
}
