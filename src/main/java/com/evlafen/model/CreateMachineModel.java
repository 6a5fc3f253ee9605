/*
 * Maps a reply whose "MachineDetails" array describes machine contracts: type, scheme, start and
 * end dates, location, approval, payment state, pending amount, proposal date and remarks. Gson
 * fills each string field from its annotated key, including keys that contain spaces. The getters
 * and setters only expose the stored values.
 */
package com.evlafen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateMachineModel {

    /**
     * Null when the "MachineDetails" key is absent, and an empty list when the array is empty.
     */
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
     * Non-static inner class holding one machine record. Every value stays the raw string from the
     * reply.
     */
    public class MachineDetail {

        @SerializedName("Approval By")
        @Expose
        private String approvalBy;
        @SerializedName("Approval Date")
        @Expose
        private String approvalDate;
        @SerializedName("ContractEnddate")
        @Expose
        private String contractEnddate;
        @SerializedName("ContractScheme")
        @Expose
        private String contractScheme;
        /**
         * Start and end dates are unrelated strings here. No code checks that the start precedes
         * the end or that either is a valid date.
         */
        @SerializedName("ContractStartdate")
        @Expose
        private String contractStartdate;
        @SerializedName("ContractType")
        @Expose
        private String contractType;
        @SerializedName("MachineLocation")
        @Expose
        private String machineLocation;
        @SerializedName("Payment Status")
        @Expose
        private String paymentStatus;
        /**
         * The amount is kept as text, so parse it before summing or comparing. As strings, "100"
         * sorts before "20".
         */
        @SerializedName("Pending Amount")
        @Expose
        private String pendingAmount;
        @SerializedName("Proposal Date")
        @Expose
        private String proposalDate;
        @SerializedName("Remarks")
        @Expose
        private String remarks;

        public String getApprovalBy() {
            return approvalBy;
        }

        public String getApprovalDate() {
            return approvalDate;
        }

        public String getContractEnddate() {
            return contractEnddate;
        }

        public String getContractScheme() {
            return contractScheme;
        }

        public String getContractStartdate() {
            return contractStartdate;
        }

        public String getContractType() {
            return contractType;
        }

        public String getMachineLocation() {
            return machineLocation;
        }

        public String getPaymentStatus() {
            return paymentStatus;
        }

        public String getPendingAmount() {
            return pendingAmount;
        }

        public String getProposalDate() {
            return proposalDate;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setApprovalBy(String approvalBy) {
            this.approvalBy = approvalBy;
        }

        public void setApprovalDate(String approvalDate) {
            this.approvalDate = approvalDate;
        }

        public void setContractEnddate(String contractEnddate) {
            this.contractEnddate = contractEnddate;
        }

        public void setContractScheme(String contractScheme) {
            this.contractScheme = contractScheme;
        }

        public void setContractStartdate(String contractStartdate) {
            this.contractStartdate = contractStartdate;
        }

        public void setContractType(String contractType) {
            this.contractType = contractType;
        }

        public void setMachineLocation(String machineLocation) {
            this.machineLocation = machineLocation;
        }

        public void setPaymentStatus(String paymentStatus) {
            this.paymentStatus = paymentStatus;
        }

        public void setPendingAmount(String pendingAmount) {
            this.pendingAmount = pendingAmount;
        }

        public void setProposalDate(String proposalDate) {
            this.proposalDate = proposalDate;
        }

        /**
         * Remarks are free text and stay null when the key is missing.
         */
        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

    }
}
