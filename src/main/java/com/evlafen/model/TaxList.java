/*
 * Gson target for a "TaxInfo" array that pairs a tax code with its rate. Both values are strings,
 * and the list is null when the key is absent.
 */
package com.evlafen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaxList {

    @SerializedName("TaxInfo")
    @Expose
    private List<TaxInfo> taxInfo = null;

    public List<TaxInfo> getTaxInfo() {
        return taxInfo;
    }

    public void setTaxInfo(List<TaxInfo> taxInfo) {
        this.taxInfo = taxInfo;
    }

    public class TaxInfo {

        /**
         * The rate arrives as text and is returned unparsed.
         */
        @SerializedName("Rate")
        @Expose
        private String rate;
        @SerializedName("TaxCode")
        @Expose
        private String taxCode;

        public String getRate() {
            return rate;
        }

        public String getTaxCode() {
            return taxCode;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public void setTaxCode(String taxCode) {
            this.taxCode = taxCode;
        }
    }



}
