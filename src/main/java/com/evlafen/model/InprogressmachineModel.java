/*
 * Gson turns the "MachineDetails" JSON array in a response into a list of MachineDetail records,
 * each a flat set of string fields. The outer class only carries that list. Callers read it
 * through getMachineDetails, then read each record through its getters. Every value stays a
 * String, identifiers and serial numbers included, so any numeric or date meaning must be parsed
 * by the caller.
 */
package com.evlafen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InprogressmachineModel {

    @SerializedName("MachineDetails")
    @Expose
    private List<MachineDetail> machineDetails = null;

    public List<MachineDetail> getMachineDetails() {
        return machineDetails;
    }

    public void setMachineDetails(List<MachineDetail> machineDetails) {
        this.machineDetails = machineDetails;
    }

    /**
     * MachineDetail is declared non-static, so plain Java code can create one only through an
     * outer instance, as in model.new MachineDetail(). It has no constructor of its own, and all
     * its fields start null.
     */
    public class MachineDetail {

        /**
         * Gson matches keys case-sensitively, and the keys here mix cases ("brand", "Location",
         * "machineid"). A key sent with different casing therefore leaves its field null.
         */
        @SerializedName("brand")
        @Expose
        private String brand;
        @SerializedName("Compressorvalidity")
        @Expose
        private String compressorvalidity;
        @SerializedName("indoorserial")
        @Expose
        private String indoorserial;
        @SerializedName("Location")
        @Expose
        private String location;
        @SerializedName("MachineCode")
        @Expose
        private String machineCode;
        @SerializedName("machineid")
        @Expose
        private String machineid;
        @SerializedName("Machinetype")
        @Expose
        private String machinetype;
        @SerializedName("Modelname")
        @Expose
        private String modelname;
        @SerializedName("outdoorserial")
        @Expose
        private String outdoorserial;
        @SerializedName("SerialNum")
        @Expose
        private String serialNum;

        public String getBrand() {
            return brand;
        }

        public String getCompressorvalidity() {
            return compressorvalidity;
        }

        public String getIndoorserial() {
            return indoorserial;
        }

        public String getLocation() {
            return location;
        }

        public String getMachineCode() {
            return machineCode;
        }

        public String getMachineid() {
            return machineid;
        }

        public String getMachinetype() {
            return machinetype;
        }

        public String getModelname() {
            return modelname;
        }

        public String getOutdoorserial() {
            return outdoorserial;
        }

        public String getSerialNum() {
            return serialNum;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setCompressorvalidity(String compressorvalidity) {
            this.compressorvalidity = compressorvalidity;
        }

        public void setIndoorserial(String indoorserial) {
            this.indoorserial = indoorserial;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setMachineCode(String machineCode) {
            this.machineCode = machineCode;
        }

        public void setMachineid(String machineid) {
            this.machineid = machineid;
        }

        public void setMachinetype(String machinetype) {
            this.machinetype = machinetype;
        }

        public void setModelname(String modelname) {
            this.modelname = modelname;
        }

        public void setOutdoorserial(String outdoorserial) {
            this.outdoorserial = outdoorserial;
        }

        public void setSerialNum(String serialNum) {
            this.serialNum = serialNum;
        }

    }
}
