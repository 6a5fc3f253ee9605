/*
 * Gson maps a "JobInfo" JSON array onto a list of JobInfo records, each a wide, flat set of public
 * String fields named after their JSON keys. There are no accessors; callers read and assign the
 * fields directly. Any field whose key is absent from a record stays null. Dates, charges, hours
 * and flags all arrive as text, so the caller must parse them.
 */
package com.evlafen.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JobInfoData {
    /**
     * The field and the nested class share the name JobInfo. Java keeps field names and type names
     * apart, and the element type is written as JobInfoData.JobInfo so it names the class plainly.
     */
    @SerializedName("JobInfo")
    public List<JobInfoData.JobInfo> JobInfo;

    /**
     * JobInfo is a static nested class, so it can be built with new JobInfoData.JobInfo() without
     * an outer instance.
     */
    public static class JobInfo {
        @SerializedName("MachineId")
        public String MachineId;

        @SerializedName("LabourCharges")
        public String LabourCharges;
        @SerializedName("Part")
        public String Part;

        @SerializedName("AllocDate")
        public String AllocDate;
        @SerializedName("AllocatedBy")
        public String AllocatedBy;
        @SerializedName("AllocationId")
        public String AllocationId;
        @SerializedName("TargetDate")
        public String TargetDate;
        @SerializedName("Updated")
        public String Updated;

        /**
         * This key is lower-case, so the JSON must send "customjobid" exactly, because Gson
         * matches names case-sensitively; the same holds for "priority" and "specialattention"
         * below.
         */
        @SerializedName("customjobid")
        public String customjobid;

        @SerializedName("CompletedBy")
        public String CompletedBy;
        @SerializedName("Completed")
        public String Completed;
        @SerializedName("SManager")
        public String SManager;
        @SerializedName("Visited")
        public String Visited;
        @SerializedName("Supervisor")
        public String Supervisor;
        @SerializedName("SubStatus")
        public String SubStatus;

        @SerializedName("JobStatus")
        public String JobStatus;
        @SerializedName("UpdatedBy")
        public String UpdatedBy;
        @SerializedName("Reason")
        public String Reason;
        @SerializedName("OperatingHrs")
        public String OperatingHrs;

        @SerializedName("TechnicianFeedBack")
        public String TechnicianFeedBack;
        /**
         * Desc1 through Desc5 are five separate keys, not gathered into a list, so code that
         * handles them must touch each field.
         */
        @SerializedName("Desc1")
        public String Desc1;
        @SerializedName("Desc2")
        public String Desc2;
        @SerializedName("Desc3")
        public String Desc3;
        @SerializedName("Desc4")
        public String Desc4;
        @SerializedName("Desc5")
        public String Desc5;
        @SerializedName("VisitId")
        public String VisitId;
        @SerializedName("CustomerFeedBack")
        public String CustomerFeedBack;
        /**
         * Updated1 and Updated are separate keys, as are JobId1 and JobId further down; each field
         * is filled only from its own key.
         */
        @SerializedName("Updated1")
        public String Updated1;
        @SerializedName("ContractId")
        public String ContractId;

        @SerializedName("CustomerId")
        public String CustomerId;
        @SerializedName("TechnicianCode")
        public String TechnicianCode;
        /**
         * Helper1Code to Helper4Code are four fixed slots. Gson by default ignores keys with no
         * matching field, so a value under any other helper key would be dropped.
         */
        @SerializedName("Helper1Code")
        public String Helper1Code;
        @SerializedName("Helper2Code")
        public String Helper2Code;
        @SerializedName("Helper3Code")
        public String Helper3Code;
        @SerializedName("Helper4Code")
        public String Helper4Code;

        @SerializedName("JobId1")
        public String JobId1;
        @SerializedName("Accessories")
        public String Accessories;
        @SerializedName("ConSchedule")
        public String ConSchedule;
        @SerializedName("CommittedOn")
        public String CommittedOn;
        @SerializedName("Inserted")
        public String Inserted;
        @SerializedName("JobDate")
        public String JobDate;

        @SerializedName("JobId")
        public String JobId;
        @SerializedName("priority")
        public String priority;
        @SerializedName("Detail")
        public String Detail;
        @SerializedName("specialattention")
        public String specialattention;
        @SerializedName("IsDuplicate")
        public String IsDuplicate;
        @SerializedName("MainComplaint")
        public String MainComplaint;
        @SerializedName("JobLocation")
        public String JobLocation;

        @SerializedName("JobDetail")
        public String JobDetail;
        @SerializedName("JobType")
        public String JobType;

        @SerializedName("SpareEstim")
        public String SpareEstim;

    }
}
