/*
 * Gson reads five JSON arrays (allocated, in progress, estimate, open and completed jobs) into
 * lists of the same Jobs record. Each list is null, not empty, when its key is absent. Jobs is
 * Serializable, so a single record can be passed on through Java serialization. It also has two
 * fields that callers fill in after parsing.
 */
package com.evlafen.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JobListTech {

    @SerializedName("AllocatedJobs")
    public List<Jobs> AllocatedJobs;

    @SerializedName("InProgressJobs")
    public List<Jobs> InProgressJobs;

    @SerializedName("EstimateJobs")
    public List<Jobs> EstimateJobs;

    @SerializedName("OpenJobs")
    public List<Jobs> OpenJobs;

    @SerializedName("CompletedJobs")
    public List<Jobs> CompletedJobs;


    /**
     * Every field is a String or an int, so Java serialization of a Jobs needs nothing beyond the
     * marker interface.
     */
    public static class Jobs implements Serializable {

        @SerializedName("Zone")
        public String Zone;

        @SerializedName("Job Date")
        public String JobDate;

        @SerializedName("JobCallNo")
        public String JobCallNo;

        @SerializedName("JobType")
        public String JobType;

        @SerializedName("Committed On")
        public String CommittedOn;

        @SerializedName("Customer Detail")
        public String CustomerDetail;

        @SerializedName("Area")
        public String Area;

        @SerializedName("Machine Details")
        public String MachineDetails;

        @SerializedName("ReportNumber")
        public String ReportNumber;

        @SerializedName("Complaint")
        public String Complaint;

        @SerializedName("Jobdetail")
        public String Jobdetail;

        @SerializedName("Complaint Details")
        public String ComplaintDetails;

        @SerializedName("Attended By")
        public String AttendedBy;

        @SerializedName("Contract Details")
        public String ContractDetails;

        @SerializedName("Priority")
        public String Priority;

        @SerializedName("UpdatedOn")
        public String UpdatedOn;

        @SerializedName("TechnicianFeedback")
        public String TechnicianFeedback;

        @SerializedName("JobId")
        public String JobId;

        @SerializedName("mobile1")
        public String mobile1;

        @SerializedName("mobile2")
        public String mobile2;
        @SerializedName("mctype")
        public String mctype;

        @SerializedName("srtype")
        public String srtype;
        @SerializedName("check")
        public String check;

        // Set locally, not part of the server response
        public String header;
        /**
         * These two fields are not transient, so a default Gson still writes header and job_type
         * under those names when serializing. It would also fill them if a response carried such
         * keys. job_type starts at 0.
         */
        public int job_type;
    }
}
