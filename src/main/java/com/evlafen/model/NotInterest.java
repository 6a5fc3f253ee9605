/*
 * Gson turns a "NotInterestAppoinments" JSON array into a list of NotInterestAppoinment records,
 * one per appointment entry. Each record holds private String fields behind getters and setters.
 * The outer object only holds the list, which is null when the key is absent and must be checked
 * before iteration. All values, whether dates, quantities or identifiers, stay as the raw text
 * from the response. No field is validated or converted on the way in or out.
 */
package com.evlafen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotInterest {

    @SerializedName("NotInterestAppoinments")
    @Expose
    private List<NotInterestAppoinment> notInterestAppoinments = null;

    public List<NotInterestAppoinment> getNotInterestAppoinments() {
        return notInterestAppoinments;
    }

    public void setNotInterestAppoinments(List<NotInterestAppoinment> notInterestAppoinments) {
        this.notInterestAppoinments = notInterestAppoinments;
    }

    /**
     * NotInterestAppoinment is a non-static inner class, so hand-built records need an outer
     * NotInterest instance, as in outer.new NotInterestAppoinment(). It has no constructor, so
     * every field begins null until Gson or a setter fills it.
     */
    public class NotInterestAppoinment {

        @SerializedName("AppointmentId")
        @Expose
        private String appointmentId;
        @SerializedName("AppointmentStatus")
        @Expose
        private String appointmentStatus;
        @SerializedName("CallDate")
        @Expose
        private String callDate;
        /**
         * Only "committedon" and "visits" use lower-case keys in this record. Gson matches
         * case-sensitively, so a response sending "CommittedOn" or "Visits" leaves these fields
         * null.
         */
        @SerializedName("committedon")
        @Expose
        private String committedon;
        @SerializedName("Completed")
        @Expose
        private String completed;
        @SerializedName("CoordinatorId")
        @Expose
        private String coordinatorId;
        @SerializedName("CustomerId")
        @Expose
        private String customerId;
        @SerializedName("CustomerInfo")
        @Expose
        private String customerInfo;
        /**
         * Description and Descrition are two distinct keys mapped to two fields. Each is filled
         * only from its own key, so a value sent under one never appears in the other.
         */
        @SerializedName("Description")
        @Expose
        private String description;
        @SerializedName("Descrition")
        @Expose
        private String descrition;
        /**
         * EmpId, CoordinatorId and ReceivedBy each hold their own key's value as sent; nothing in
         * this class links them to another record.
         */
        @SerializedName("EmpId")
        @Expose
        private String empId;
        @SerializedName("EnquiryId")
        @Expose
        private String enquiryId;
        /**
         * FollowupDate and CallDate hold whatever date format the server sends. Sorting them as
         * strings orders them by text, not by date, unless that format happens to sort the same
         * way.
         */
        @SerializedName("FollowupDate")
        @Expose
        private String followupDate;
        /**
         * Qty is text, and Integer.parseInt throws NumberFormatException on null, empty or decimal
         * input such as "1.5".
         */
        @SerializedName("Qty")
        @Expose
        private String qty;
        /**
         * Reason, Substatus and AppointmentStatus are free strings. Nothing in this class ties
         * them together, so any consistency between them comes from the server.
         */
        @SerializedName("Reason")
        @Expose
        private String reason;
        @SerializedName("ReceivedBy")
        @Expose
        private String receivedBy;
        @SerializedName("ReportNumber")
        @Expose
        private String reportNumber;
        @SerializedName("Requirements")
        @Expose
        private String requirements;
        @SerializedName("Substatus")
        @Expose
        private String substatus;
        @SerializedName("Updated")
        @Expose
        private String updated;
        @SerializedName("UpdatedBy")
        @Expose
        private String updatedBy;
        @SerializedName("visits")
        @Expose
        private String visits;

        public String getAppointmentId() {
            return appointmentId;
        }

        public String getAppointmentStatus() {
            return appointmentStatus;
        }

        public String getCallDate() {
            return callDate;
        }

        public String getCommittedon() {
            return committedon;
        }

        public String getCompleted() {
            return completed;
        }

        public String getCoordinatorId() {
            return coordinatorId;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getCustomerInfo() {
            return customerInfo;
        }

        public String getDescription() {
            return description;
        }

        public String getDescrition() {
            return descrition;
        }

        public String getEmpId() {
            return empId;
        }

        public String getEnquiryId() {
            return enquiryId;
        }

        public String getFollowupDate() {
            return followupDate;
        }

        public String getQty() {
            return qty;
        }

        public String getReason() {
            return reason;
        }

        public String getReceivedBy() {
            return receivedBy;
        }

        public String getReportNumber() {
            return reportNumber;
        }

        public String getRequirements() {
            return requirements;
        }

        public String getSubstatus() {
            return substatus;
        }

        public String getUpdated() {
            return updated;
        }

        public String getUpdatedBy() {
            return updatedBy;
        }

        public String getVisits() {
            return visits;
        }

        /**
         * Each setter replaces one field with no checks, so a record can hold any mix of values
         * from the server and values set locally.
         */
        public void setAppointmentId(String appointmentId) {
            this.appointmentId = appointmentId;
        }

        public void setAppointmentStatus(String appointmentStatus) {
            this.appointmentStatus = appointmentStatus;
        }

        public void setCallDate(String callDate) {
            this.callDate = callDate;
        }

        public void setCommittedon(String committedon) {
            this.committedon = committedon;
        }

        public void setCompleted(String completed) {
            this.completed = completed;
        }

        public void setCoordinatorId(String coordinatorId) {
            this.coordinatorId = coordinatorId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public void setCustomerInfo(String customerInfo) {
            this.customerInfo = customerInfo;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDescrition(String descrition) {
            this.descrition = descrition;
        }

        public void setEmpId(String empId) {
            this.empId = empId;
        }

        public void setEnquiryId(String enquiryId) {
            this.enquiryId = enquiryId;
        }

        public void setFollowupDate(String followupDate) {
            this.followupDate = followupDate;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setReceivedBy(String receivedBy) {
            this.receivedBy = receivedBy;
        }

        public void setReportNumber(String reportNumber) {
            this.reportNumber = reportNumber;
        }

        public void setRequirements(String requirements) {
            this.requirements = requirements;
        }

        public void setSubstatus(String substatus) {
            this.substatus = substatus;
        }

        public void setUpdated(String updated) {
            this.updated = updated;
        }

        public void setUpdatedBy(String updatedBy) {
            this.updatedBy = updatedBy;
        }

        public void setVisits(String visits) {
            this.visits = visits;
        }

    }
}
