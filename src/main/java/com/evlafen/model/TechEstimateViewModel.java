/*
 * Gson target for an "OpenAppoinments" array of quotation summaries. Each summary carries an id, a
 * date, and three amounts, all kept as strings. Keys use mixed casing, such as "netamount",
 * "Quotationid" and "SubAmount", and each must match the payload exactly. The outer list is null
 * when the key is absent.
 */
package com.evlafen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TechEstimateViewModel {

    /**
     * The JSON key is spelled "OpenAppoinments"; changing the spelling in either place would leave
     * the list null.
     */
    @SerializedName("OpenAppoinments")
    @Expose
    private List<OpenAppoinment> openAppoinments = null;

    public List<OpenAppoinment> getOpenAppoinments() {
        return openAppoinments;
    }

    public void setOpenAppoinments(List<OpenAppoinment> openAppoinments) {
        this.openAppoinments = openAppoinments;
    }

    public class OpenAppoinment {

        /**
         * Bound to the all-lowercase key "netamount", unlike its capitalised neighbours.
         */
        @SerializedName("netamount")
        @Expose
        private String netamount;
        /**
         * The date is kept as raw text from "QuotationDate"; no date parsing or format is applied.
         */
        @SerializedName("QuotationDate")
        @Expose
        private String quotationDate;
        @SerializedName("Quotationid")
        @Expose
        private String quotationid;
        @SerializedName("SubAmount")
        @Expose
        private String subAmount;
        /**
         * "Tax" and "TaxAmount" are separate keys filled independently; nothing here derives one
         * from the other.
         */
        @SerializedName("Tax")
        @Expose
        private String tax;

        @SerializedName("TaxAmount")
        @Expose
        private String taxAmount;

        public String getNetamount() {
            return netamount;
        }

        public String getQuotationDate() {
            return quotationDate;
        }

        public String getQuotationid() {
            return quotationid;
        }

        public String getSubAmount() {
            return subAmount;
        }

        public String getTax() {
            return tax;
        }

        public String getTaxAmount() {
            return taxAmount;
        }

        public void setNetamount(String netamount) {
            this.netamount = netamount;
        }

        public void setQuotationDate(String quotationDate) {
            this.quotationDate = quotationDate;
        }

        public void setQuotationid(String quotationid) {
            this.quotationid = quotationid;
        }

        public void setSubAmount(String subAmount) {
            this.subAmount = subAmount;
        }

        public void setTax(String tax) {
            this.tax = tax;
        }

        public void setTaxAmount(String taxAmount) {
            this.taxAmount = taxAmount;
        }
    }

}
