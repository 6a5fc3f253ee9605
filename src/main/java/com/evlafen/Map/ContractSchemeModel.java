/*
 * Gson maps the reply's "ContractSchemes" array to ContractScheme entries, each pairing a
 * ConSchemeId with its ConScheme label; the list stays null when the key is absent.
 */
package com.evlafen.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the contract schemes (GetContractSchemes).
 */
public class ContractSchemeModel {

    @SerializedName("ContractSchemes")
    @Expose
    private List<ContractScheme> contractSchemes = null;

    public List<ContractScheme> getContractSchemes() {
        return contractSchemes;
    }

    public class ContractScheme {

        /**
         * Both fields are read as strings, so the id is kept as text and never parsed to a number.
         */
        @SerializedName("ConSchemeId")
        @Expose
        private String conSchemeId;
        @SerializedName("ConScheme")
        @Expose
        private String conScheme;

        public String getConSchemeId() {
            return conSchemeId;
        }

        public String getConScheme() {
            return conScheme;
        }
    }
}
