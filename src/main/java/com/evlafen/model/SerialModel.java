/*
 * Gson target for a response whose "SerialNumberList" key holds objects that each carry one
 * "MatSerial" string. The outer list is null when the key is absent.
 */
package com.evlafen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SerialModel {

    @SerializedName("SerialNumberList")
    @Expose
    private List<SerialNumberList> serialNumberList = null;

    public List<SerialNumberList> getSerialNumberList() {
        return serialNumberList;
    }

    public void setSerialNumberList(List<SerialNumberList> serialNumberList) {
        this.serialNumberList = serialNumberList;
    }

    /**
     * Each element wraps a single serial string under the JSON key "MatSerial".
     */
    public class SerialNumberList {

        @SerializedName("MatSerial")
        @Expose
        private String matSerial;

        public String getMatSerial() {
            return matSerial;
        }

        public void setMatSerial(String matSerial) {
            this.matSerial = matSerial;
        }

    }

}
