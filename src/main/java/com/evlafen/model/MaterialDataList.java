/*
 * Gson maps a "MaterialDetails" JSON array into a list of MaterialDetail entries, which callers
 * reach through getMaterialDetails and each entry's getters and setters. Every attribute is kept
 * as a String, including StockQty, SaleRate and flags such as HasSerial. Comparisons or arithmetic
 * on them therefore need explicit parsing by the caller. The list is null when the key is absent.
 */
package com.evlafen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MaterialDataList {

    /**
     * The list is null rather than empty when the key is missing, so check it before looping.
     */
    @SerializedName("MaterialDetails")
    @Expose
    private List<MaterialDetail> materialDetails = null;

    public List<MaterialDetail> getMaterialDetails() {
        return materialDetails;
    }

    public void setMaterialDetails(List<MaterialDetail> materialDetails) {
        this.materialDetails = materialDetails;
    }

    /**
     * MaterialDetail is a non-static inner class with no constructor. Entries built by hand need
     * an outer instance, as in list.new MaterialDetail(), and start with every field null.
     */
    public class MaterialDetail {

        @SerializedName("AlternativePartNo")
        @Expose
        private String alternativePartNo;
        @SerializedName("Description")
        @Expose
        private String description;
        @SerializedName("GroupName")
        @Expose
        private String groupName;
        @SerializedName("HSNCode")
        @Expose
        private String hSNCode;
        @SerializedName("HasSerial")
        @Expose
        private String hasSerial;
        /**
         * The keys "isProduct" and "lowstock" start lower-case, unlike most others here. Because
         * Gson matches case-sensitively, "LowStock", the spelling ProductResponse uses, would not
         * fill this field.
         */
        @SerializedName("isProduct")
        @Expose
        private String isProduct;
        @SerializedName("lowstock")
        @Expose
        private String lowstock;
        @SerializedName("MatCode")
        @Expose
        private String matCode;
        @SerializedName("MatId")
        @Expose
        private String matId;
        @SerializedName("MatLocation")
        @Expose
        private String matLocation;
        @SerializedName("Remarks")
        @Expose
        private String remarks;
        /**
         * SaleRate and StockQty are text. Calls such as Double.parseDouble or Integer.parseInt
         * throw on both null and non-numeric values, so callers must handle those cases.
         */
        @SerializedName("SaleRate")
        @Expose
        private String saleRate;
        @SerializedName("StockQty")
        @Expose
        private String stockQty;
        @SerializedName("Updated")
        @Expose
        private String updated;

        public String getAlternativePartNo() {
            return alternativePartNo;
        }

        public String getDescription() {
            return description;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getHSNCode() {
            return hSNCode;
        }

        public String getHasSerial() {
            return hasSerial;
        }

        public String getIsProduct() {
            return isProduct;
        }

        public String getLowstock() {
            return lowstock;
        }

        public String getMatCode() {
            return matCode;
        }

        public String getMatId() {
            return matId;
        }

        public String getMatLocation() {
            return matLocation;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getSaleRate() {
            return saleRate;
        }

        public String getStockQty() {
            return stockQty;
        }

        public String getUpdated() {
            return updated;
        }

        public void setAlternativePartNo(String alternativePartNo) {
            this.alternativePartNo = alternativePartNo;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setHSNCode(String hSNCode) {
            this.hSNCode = hSNCode;
        }

        public void setHasSerial(String hasSerial) {
            this.hasSerial = hasSerial;
        }

        public void setIsProduct(String isProduct) {
            this.isProduct = isProduct;
        }

        public void setLowstock(String lowstock) {
            this.lowstock = lowstock;
        }

        public void setMatCode(String matCode) {
            this.matCode = matCode;
        }

        public void setMatId(String matId) {
            this.matId = matId;
        }

        public void setMatLocation(String matLocation) {
            this.matLocation = matLocation;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setSaleRate(String saleRate) {
            this.saleRate = saleRate;
        }

        public void setStockQty(String stockQty) {
            this.stockQty = stockQty;
        }

        public void setUpdated(String updated) {
            this.updated = updated;
        }

    }
}
