/*
 * Maps a quotation reply holding two parallel arrays: "QuotationDetails" with one header per
 * quotation and "QuotationItemDetails" with line items. The two lists are not nested. An item
 * belongs to a header only through an equal quotationid string, which callers must match
 * themselves. All amounts, rates and taxes stay strings, and no total is computed here.
 */
package com.evlafen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EstimationList {

    /**
     * Either list is null when its key is missing from the reply, independently of the other.
     */
    @SerializedName("QuotationDetails")
    @Expose
    private List<QuotationDetail> quotationDetails = null;
    @SerializedName("QuotationItemDetails")
    @Expose
    private List<QuotationItemDetail> quotationItemDetails = null;

    public List<QuotationDetail> getQuotationDetails() {
        return quotationDetails;
    }

    public List<QuotationItemDetail> getQuotationItemDetails() {
        return quotationItemDetails;
    }

    public void setQuotationDetails(List<QuotationDetail> quotationDetails) {
        this.quotationDetails = quotationDetails;
    }

    public void setQuotationItemDetails(List<QuotationItemDetail> quotationItemDetails) {
        this.quotationItemDetails = quotationItemDetails;
    }

    /**
     * Quotation header. The customer, job and quotation ids and the date use lowercase keys that
     * must match exactly.
     */
    public class QuotationDetail {

        @SerializedName("Amount")
        @Expose
        private String amount;
        @SerializedName("customerid")
        @Expose
        private String customerid;
        @SerializedName("jobid")
        @Expose
        private String jobid;
        /**
         * Amount and NetAmount are separate server values, and this class does not derive one from
         * the other.
         */
        @SerializedName("NetAmount")
        @Expose
        private String netAmount;
        @SerializedName("quotationdate")
        @Expose
        private String quotationdate;
        @SerializedName("quotationid")
        @Expose
        private String quotationid;

        public String getAmount() {
            return amount;
        }

        public String getCustomerid() {
            return customerid;
        }

        public String getJobid() {
            return jobid;
        }

        public String getNetAmount() {
            return netAmount;
        }

        public String getQuotationdate() {
            return quotationdate;
        }

        public String getQuotationid() {
            return quotationid;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCustomerid(String customerid) {
            this.customerid = customerid;
        }

        public void setJobid(String jobid) {
            this.jobid = jobid;
        }

        public void setNetAmount(String netAmount) {
            this.netAmount = netAmount;
        }

        public void setQuotationdate(String quotationdate) {
            this.quotationdate = quotationdate;
        }

        public void setQuotationid(String quotationid) {
            this.quotationid = quotationid;
        }

    }

    /**
     * One line item. Several items may share one quotationid, which links them to the same header.
     */
    public class QuotationItemDetail {

        @SerializedName("Description")
        @Expose
        private String description;
        /**
         * The field is named hSN for the key "HSN", and its accessors are getHSN and setHSN.
         */
        @SerializedName("HSN")
        @Expose
        private String hSN;
        /**
         * "NetAmount" also appears in QuotationDetail, but each class maps the key within its own
         * JSON object, so the two do not clash.
         */
        @SerializedName("NetAmount")
        @Expose
        private String netAmount;
        @SerializedName("Qty")
        @Expose
        private String qty;
        @SerializedName("quotationid")
        @Expose
        private String quotationid;
        /**
         * Rate, Qty and Tax are text, so a caller computing a line total must parse them first.
         */
        @SerializedName("Rate")
        @Expose
        private String rate;
        @SerializedName("Tax")
        @Expose
        private String tax;

        public String getDescription() {
            return description;
        }

        public String getHSN() {
            return hSN;
        }

        public String getNetAmount() {
            return netAmount;
        }

        public String getQty() {
            return qty;
        }

        public String getQuotationid() {
            return quotationid;
        }

        public String getRate() {
            return rate;
        }

        public String getTax() {
            return tax;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setHSN(String hSN) {
            this.hSN = hSN;
        }

        public void setNetAmount(String netAmount) {
            this.netAmount = netAmount;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public void setQuotationid(String quotationid) {
            this.quotationid = quotationid;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public void setTax(String tax) {
            this.tax = tax;
        }

    }
}
