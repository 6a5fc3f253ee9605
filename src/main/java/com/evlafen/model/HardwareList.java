/*
 * Binds a JSON response whose MaterialDetails key holds an array of material records into a list
 * of MaterialDetail objects via Gson. Each record keeps every value, stock quantity and sale rate
 * included, as the string received, so numeric use requires parsing by the caller. Keys missing
 * from a record leave the matching field null, and extra keys are ignored.
 */
package com.evlafen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HardwareList {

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
     * Non-static inner class: outside HardwareList, one is created as list.new MaterialDetail().
     */
    public class MaterialDetail {

        @SerializedName("MatId")
        @Expose
        private String matId;
        @SerializedName("MatCode")
        @Expose
        private String matCode;
        @SerializedName("Description")
        @Expose
        private String description;
        @SerializedName("AlternativePartNo")
        @Expose
        private String alternativePartNo;
        @SerializedName("HSNCode")
        @Expose
        private String hSNCode;
        @SerializedName("GroupName")
        @Expose
        private String groupName;
        @SerializedName("MatLocation")
        @Expose
        private String matLocation;
        /**
         * A JSON number such as 12 is read into this String field as "12"; StockQty and SaleRate
         * need a numeric parse, guarded against null and non-numeric text, before arithmetic.
         */
        @SerializedName("StockQty")
        @Expose
        private String stockQty;
        @SerializedName("SaleRate")
        @Expose
        private String saleRate;
        @SerializedName("Updated")
        @Expose
        private String updated;
        @SerializedName("Remarks")
        @Expose
        private String remarks;
        /**
         * HasSerial, LowStock and isProduct are stored as strings; a JSON boolean for any of them
         * is read as the text "true" or "false", so compare text rather than casting. The
         * isProduct key is lower-case and matched exactly.
         */
        @SerializedName("HasSerial")
        @Expose
        private String hasSerial;
        @SerializedName("LowStock")
        @Expose
        private String lowStock;
        @SerializedName("isProduct")
        @Expose
        private String isProduct;

        public String getMatId() {
            return matId;
        }

        public String getMatCode() {
            return matCode;
        }

        public String getDescription() {
            return description;
        }

        public String getAlternativePartNo() {
            return alternativePartNo;
        }

        public String getHSNCode() {
            return hSNCode;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getMatLocation() {
            return matLocation;
        }

        public String getStockQty() {
            return stockQty;
        }

        public String getSaleRate() {
            return saleRate;
        }


        public String getUpdated() {
            return updated;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getHasSerial() {
            return hasSerial;
        }

        public String getLowStock() {
            return lowStock;
        }

        /**
         * Gson does not call these getters or setters; they exist for app code, and the mapping
         * depends only on the annotated fields.
         */
        public String getIsProduct() {
            return isProduct;
        }

        public void setMatId(String matId) {
            this.matId = matId;
        }

        public void setMatCode(String matCode) {
            this.matCode = matCode;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setAlternativePartNo(String alternativePartNo) {
            this.alternativePartNo = alternativePartNo;
        }

        public void setHSNCode(String hSNCode) {
            this.hSNCode = hSNCode;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setMatLocation(String matLocation) {
            this.matLocation = matLocation;
        }

        public void setStockQty(String stockQty) {
            this.stockQty = stockQty;
        }

        public void setSaleRate(String saleRate) {
            this.saleRate = saleRate;
        }


        public void setUpdated(String updated) {
            this.updated = updated;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setHasSerial(String hasSerial) {
            this.hasSerial = hasSerial;
        }

        public void setLowStock(String lowStock) {
            this.lowStock = lowStock;
        }

        public void setIsProduct(String isProduct) {
            this.isProduct = isProduct;
        }
    }

}
