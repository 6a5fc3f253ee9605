/*
 * Gson maps the reply's "ContractTypes" array to ContractType entries, each pairing a ConTypeId
 * with its ConType label; the list stays null when the key is absent.
 */
package com.evlafen.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the contract types (GetContractTypes).
 */
public class ContractTypeModel {

    @SerializedName("ContractTypes")
    @Expose
    private List<ContractType> contractTypes = null;

    public List<ContractType> getContractTypes() {
        return contractTypes;
    }

    public class ContractType {

        /**
         * The serialized names must match the reply's keys exactly, case included, or the field
         * stays null.
         */
        @SerializedName("ConTypeId")
        @Expose
        private String conTypeId;
        @SerializedName("ConType")
        @Expose
        private String conType;

        public String getConTypeId() {
            return conTypeId;
        }

        public String getConType() {
            return conType;
        }
    }
}
