/*
 * Gson turns a "ProdCodeAndDescription" array into a list of material entries, each a static
 * nested record of public String fields. The list is null when the key is absent.
 */
package com.evlafen.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductResponse{
    /**
     * The field and the nested class share the name ProdCodeAndDescription. Java keeps field names
     * and type names apart, so both declarations compile.
     */
    @SerializedName("ProdCodeAndDescription")
    public List<ProdCodeAndDescription> ProdCodeAndDescription;

    public static class ProdCodeAndDescription{
        @SerializedName("MatCode")
        public String MatCode;

        @SerializedName("Description")
        public String Description;

        @SerializedName("MatId")
        public String MatId;

        @SerializedName("isProduct")
        public String isProduct;

        /**
         * This key is "LowStock" with a capital S, and only that exact case fills the field.
         */
        @SerializedName("LowStock")
        public String LowStock;

        @SerializedName("HasSerial")
        public String HasSerial;

        @SerializedName("Updated")
        public String Updated;

        @SerializedName("HSNCode")
        public String HSNCode;

        @SerializedName("SaleRate")
        public String SaleRate;

        @SerializedName("BrandName")
        public String BrandName;

        @SerializedName("PartNo")
        public String PartNo;

        @SerializedName("UOM")
        public String UOM;

        @SerializedName("CGSTax")
        public String CGSTax;

        @SerializedName("SGSTax")
        public String SGSTax;

        @SerializedName("IGSTax")
        public String IGSTax;
    }
}
