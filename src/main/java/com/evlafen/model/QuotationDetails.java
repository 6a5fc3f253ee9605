/*
 * Gson turns an "OpenAppoinments" JSON array into a list of OpenAppoinment entries. Each entry
 * holds QuotationId, material code, description, quantity, rate, discount, tax and amount fields,
 * all as text. The outer object carries only the list, which is null when the key is absent. Each
 * entry's values are read and replaced through its getters and setters.
 */
package com.evlafen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuotationDetails {

    @SerializedName("OpenAppoinments")
    @Expose
    private List<OpenAppoinment> openAppoinments = null;

    public List<OpenAppoinment> getOpenAppoinments() {
        return openAppoinments;
    }

    public void setOpenAppoinments(List<OpenAppoinment> openAppoinments) {
        this.openAppoinments = openAppoinments;
    }

    /**
     * OpenAppoinment is a non-static inner class. Entries made in code need an outer instance, as
     * in details.new OpenAppoinment(), and start with every field null.
     */
    public class OpenAppoinment {

        /**
         * Amount is stored as sent and is never recomputed from Qty, Rate, Discount or Tax in this
         * class. Changing one of those through a setter leaves Amount unchanged.
         */
        @SerializedName("Amount")
        @Expose
        private String amount;
        @SerializedName("Description")
        @Expose
        private String description;
        @SerializedName("Discount")
        @Expose
        private String discount;
        @SerializedName("GroupName")
        @Expose
        private String groupName;
        /**
         * The field hSN maps the key "HSN" and is reached through getHSN and setHSN; parsing
         * depends only on the annotation.
         */
        @SerializedName("HSN")
        @Expose
        private String hSN;
        /**
         * The keys "matcode", "product" and "unit" are lower-case while the rest are capitalised.
         * Because Gson matches case-sensitively, only that exact spelling fills these fields.
         */
        @SerializedName("matcode")
        @Expose
        private String matcode;
        @SerializedName("product")
        @Expose
        private String product;
        /**
         * Qty and Rate are text, and converting them with Double.parseDouble throws on null or
         * non-numeric values, so callers must check first.
         */
        @SerializedName("Qty")
        @Expose
        private String qty;
        @SerializedName("QuotationId")
        @Expose
        private String quotationId;
        @SerializedName("Rate")
        @Expose
        private String rate;
        /**
         * ServTax and Tax are separate keys, each filled only from its own value.
         */
        @SerializedName("ServTax")
        @Expose
        private String servTax;
        @SerializedName("Tax")
        @Expose
        private String tax;
        @SerializedName("unit")
        @Expose
        private String unit;

        public String getAmount() {
            return amount;
        }

        public String getDescription() {
            return description;
        }

        public String getDiscount() {
            return discount;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getHSN() {
            return hSN;
        }

        public String getMatcode() {
            return matcode;
        }

        public String getProduct() {
            return product;
        }

        public String getQty() {
            return qty;
        }

        public String getQuotationId() {
            return quotationId;
        }

        public String getRate() {
            return rate;
        }

        public String getServTax() {
            return servTax;
        }

        public String getTax() {
            return tax;
        }

        public String getUnit() {
            return unit;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setHSN(String hSN) {
            this.hSN = hSN;
        }

        public void setMatcode(String matcode) {
            this.matcode = matcode;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public void setQuotationId(String quotationId) {
            this.quotationId = quotationId;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public void setServTax(String servTax) {
            this.servTax = servTax;
        }

        public void setTax(String tax) {
            this.tax = tax;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

    }
}
