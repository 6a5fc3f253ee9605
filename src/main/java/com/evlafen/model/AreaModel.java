/*
 * Holds a Gson-mapped reply whose "AreaList" array becomes a list of area records, each with four
 * string values. Gson fills the fields directly by their @SerializedName keys, and the getters and
 * setters only read or replace them afterwards.
 */
package com.evlafen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AreaModel {

    /**
     * Stays null when the JSON has no "AreaList" key, so callers must check before iterating. An
     * empty array gives an empty list instead.
     */
    @SerializedName("AreaList")
    @Expose
    private List<AreaList> areaList = null;

    public List<AreaList> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<AreaList> areaList) {
        this.areaList = areaList;
    }

    /**
     * Non-static inner class, so each instance carries a hidden reference to an outer AreaModel.
     * "Updated" is kept as raw text with no date parsing.
     */
    public class AreaList {

        @SerializedName("Area")
        @Expose
        private String area;
        @SerializedName("AreaCode")
        @Expose
        private String areaCode;
        @SerializedName("Updated")
        @Expose
        private String updated;
        @SerializedName("ZoneCode")
        @Expose
        private String zoneCode;

        public String getArea() {
            return area;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public String getUpdated() {
            return updated;
        }

        public String getZoneCode() {
            return zoneCode;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setUpdated(String updated) {
            this.updated = updated;
        }

        public void setZoneCode(String zoneCode) {
            this.zoneCode = zoneCode;
        }

    }
}
