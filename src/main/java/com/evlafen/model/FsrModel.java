/*
 * Gives Gson the shape of a response whose FSR key holds an array of records, each keyed by jobid
 * and carrying voltage, current, frequency and power factor values, lube oil and coolant values,
 * fault fields and battery fields. Gson writes straight into the private fields named by
 * @SerializedName, so the getters and setters below serve only app code that reads or edits a
 * record after parsing. Every value is kept as the string sent; a record missing a key keeps null
 * for that field, and unknown keys are skipped.
 */
package com.evlafen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FsrModel {

    /**
     * Null when the FSR key is missing from the response, while an empty array yields an empty
     * list, so both cases need handling before indexing into it.
     */
    @SerializedName("FSR")
    @Expose
    private List<FSR> fSR = null;

    public List<FSR> getFSR() {
        return fSR;
    }

    public void setFSR(List<FSR> fSR) {
        this.fSR = fSR;
    }

    /**
     * Non-static inner class, so a record built in code needs an owning instance: fsrModel.new
     * FSR().
     */
    public class FSR {

        /**
         * The key is lower-case jobid while most others start upper-case; Gson matches keys
         * exactly, so a response sending JobId would leave this field null.
         */
        @SerializedName("jobid")
        @Expose
        private String jobid;
        /**
         * Voltage, VoltageY and VoltageB are three separate fields; nothing here checks or
         * combines them, and a JSON number such as 230 is stored as the text "230".
         */
        @SerializedName("Voltage")
        @Expose
        private String voltage;
        @SerializedName("VoltageY")
        @Expose
        private String voltageY;
        @SerializedName("VoltageB")
        @Expose
        private String voltageB;
        /**
         * Current, CurrentY and CurrentB follow the same pattern as the voltage fields: separate
         * strings with no validation or unit handling.
         */
        @SerializedName("Current")
        @Expose
        private String current;
        @SerializedName("CurrentY")
        @Expose
        private String currentY;
        @SerializedName("CurrentB")
        @Expose
        private String currentB;
        /**
         * FullLoadRPM, Frequency, PowerFactor and Load are kept as text, so comparisons or
         * averages need a numeric parse that tolerates null or empty values.
         */
        @SerializedName("FullLoadRPM")
        @Expose
        private String fullLoadRPM;
        @SerializedName("Frequency")
        @Expose
        private String frequency;
        @SerializedName("PowerFactor")
        @Expose
        private String powerFactor;
        @SerializedName("Load")
        @Expose
        private String load;
        @SerializedName("DGSet")
        @Expose
        private String dGSet;
        @SerializedName("BrandandGradeofLubeOilused")
        @Expose
        private String brandandGradeofLubeOilused;
        /**
         * LubeOilTemp, CoolantTemp, LubeOilpressure and CoolantConcentrationLevel are stored as
         * sent, with no unit or range attached in this class.
         */
        @SerializedName("LubeOilTemp")
        @Expose
        private String lubeOilTemp;
        @SerializedName("CoolantTemp")
        @Expose
        private String coolantTemp;
        @SerializedName("LubeOilpressure")
        @Expose
        private String lubeOilpressure;
        @SerializedName("CoolantConcentrationLevel")
        @Expose
        private String coolantConcentrationLevel;
        /**
         * LowLubeOilpressure and HighLubeOilpressure use a lower-case p in the key; since matching
         * is case-sensitive, a key spelled with a capital P would leave these null.
         */
        @SerializedName("LowLubeOilpressure")
        @Expose
        private String lowLubeOilpressure;
        /**
         * LastBCheckdoneatHMR and FailedatHours are strings even when the server sends numbers, so
         * parse them before comparing numerically.
         */
        @SerializedName("LastBCheckdoneatHMR")
        @Expose
        private String lastBCheckdoneatHMR;
        @SerializedName("HighLubeOilpressure")
        @Expose
        private String highLubeOilpressure;
        @SerializedName("FailedatHours")
        @Expose
        private String failedatHours;
        @SerializedName("ControllerType")
        @Expose
        private String controllerType;
        /**
         * ControllerType and FaultCode are copied as sent; no lookup or decoding happens here.
         */
        @SerializedName("FaultCode")
        @Expose
        private String faultCode;
        /**
         * The battery fields close the record; BatteryCapacity and BatteryVoltageVDC are text, so
         * any numeric use needs parsing.
         */
        @SerializedName("BatteryMake")
        @Expose
        private String batteryMake;
        @SerializedName("BatteryCapacity")
        @Expose
        private String batteryCapacity;
        @SerializedName("BatteryVoltageVDC")
        @Expose
        private String batteryVoltageVDC;

        /**
         * Accessors are plain field reads and writes with no copying or validation, so a setter
         * can store null or any text.
         */
        public String getJobid() {
            return jobid;
        }

        public String getVoltage() {
            return voltage;
        }

        public String getVoltageY() {
            return voltageY;
        }

        public String getVoltageB() {
            return voltageB;
        }

        public String getCurrent() {
            return current;
        }

        public String getCurrentY() {
            return currentY;
        }

        public String getCurrentB() {
            return currentB;
        }

        public String getFullLoadRPM() {
            return fullLoadRPM;
        }

        public String getFrequency() {
            return frequency;
        }

        public String getPowerFactor() {
            return powerFactor;
        }

        public String getLoad() {
            return load;
        }

        public String getDGSet() {
            return dGSet;
        }

        public String getBrandandGradeofLubeOilused() {
            return brandandGradeofLubeOilused;
        }

        public String getLubeOilTemp() {
            return lubeOilTemp;
        }

        public String getCoolantTemp() {
            return coolantTemp;
        }

        public String getLubeOilpressure() {
            return lubeOilpressure;
        }

        public String getCoolantConcentrationLevel() {
            return coolantConcentrationLevel;
        }

        public String getLowLubeOilpressure() {
            return lowLubeOilpressure;
        }


        public String getLastBCheckdoneatHMR() {
            return lastBCheckdoneatHMR;
        }

        public String getHighLubeOilpressure() {
            return highLubeOilpressure;
        }

        public String getFailedatHours() {
            return failedatHours;
        }

        public String getControllerType() {
            return controllerType;
        }

        public String getFaultCode() {
            return faultCode;
        }

        public String getBatteryMake() {
            return batteryMake;
        }

        public String getBatteryCapacity() {
            return batteryCapacity;
        }

        public String getBatteryVoltageVDC() {
            return batteryVoltageVDC;
        }

        /**
         * Setters change only this in-memory record; this class sends nothing back to a server.
         */
        public void setJobid(String jobid) {
            this.jobid = jobid;
        }

        public void setVoltage(String voltage) {
            this.voltage = voltage;
        }

        public void setVoltageY(String voltageY) {
            this.voltageY = voltageY;
        }

        public void setVoltageB(String voltageB) {
            this.voltageB = voltageB;
        }

        public void setCurrent(String current) {
            this.current = current;
        }

        public void setCurrentY(String currentY) {
            this.currentY = currentY;
        }

        public void setCurrentB(String currentB) {
            this.currentB = currentB;
        }

        public void setFullLoadRPM(String fullLoadRPM) {
            this.fullLoadRPM = fullLoadRPM;
        }

        public void setFrequency(String frequency) {
            this.frequency = frequency;
        }

        public void setPowerFactor(String powerFactor) {
            this.powerFactor = powerFactor;
        }

        public void setLoad(String load) {
            this.load = load;
        }

        public void setDGSet(String dGSet) {
            this.dGSet = dGSet;
        }

        public void setBrandandGradeofLubeOilused(String brandandGradeofLubeOilused) {
            this.brandandGradeofLubeOilused = brandandGradeofLubeOilused;
        }

        public void setLubeOilTemp(String lubeOilTemp) {
            this.lubeOilTemp = lubeOilTemp;
        }

        public void setCoolantTemp(String coolantTemp) {
            this.coolantTemp = coolantTemp;
        }

        public void setLubeOilpressure(String lubeOilpressure) {
            this.lubeOilpressure = lubeOilpressure;
        }

        public void setCoolantConcentrationLevel(String coolantConcentrationLevel) {
            this.coolantConcentrationLevel = coolantConcentrationLevel;
        }

        public void setLowLubeOilpressure(String lowLubeOilpressure) {
            this.lowLubeOilpressure = lowLubeOilpressure;
        }

        public void setLastBCheckdoneatHMR(String lastBCheckdoneatHMR) {
            this.lastBCheckdoneatHMR = lastBCheckdoneatHMR;
        }

        public void setHighLubeOilpressure(String highLubeOilpressure) {
            this.highLubeOilpressure = highLubeOilpressure;
        }

        public void setFailedatHours(String failedatHours) {
            this.failedatHours = failedatHours;
        }

        public void setControllerType(String controllerType) {
            this.controllerType = controllerType;
        }

        public void setFaultCode(String faultCode) {
            this.faultCode = faultCode;
        }

        public void setBatteryMake(String batteryMake) {
            this.batteryMake = batteryMake;
        }

        public void setBatteryCapacity(String batteryCapacity) {
            this.batteryCapacity = batteryCapacity;
        }

        public void setBatteryVoltageVDC(String batteryVoltageVDC) {
            this.batteryVoltageVDC = batteryVoltageVDC;
        }

    }

}
