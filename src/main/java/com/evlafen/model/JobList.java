/*
 * Gson turns a "JobInfo" array into job summary rows, each a static nested record of public String
 * fields that callers read directly. Keys absent from a row leave their fields null.
 */
package com.evlafen.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JobList {

    @SerializedName("JobInfo")
    public List<JobInfo> JobInfo;

    public static class JobInfo {
        @SerializedName("ReportNo")
        public String ReportNo;
        @SerializedName("MachineId")
        public String MachineId;

        @SerializedName("EmpName")
        public String EmpName;
        @SerializedName("Job Date")
        public String Job_Date;
        @SerializedName("Type")
        public String Type;
        @SerializedName("Visit")
        public String Visit;
        @SerializedName("Complaint")
        public String Complaint;

        @SerializedName("Status")
        public String Status;
        @SerializedName("Reason for Pending")
        public String Reason_for_Pending;
        @SerializedName("Detail")
        public String Detail;
        @SerializedName("CompletionDate")
        public String CompletionDate;
        @SerializedName("feedback")
        public String feedback;
        @SerializedName("JobId")
        public String JobId;
    }
}
