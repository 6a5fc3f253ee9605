/*
 * Gson fills list from the reply's array keyed "List", reading each entry's "JobType" text as a
 * string; without that key the list stays null.
 */
package com.evlafen.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the job types (GetJobTypes).
 */
public class JobTypeModel {

    @SerializedName("List")
    @Expose
    private List<JobType> list = null;

    public List<JobType> getList() {
        return list;
    }

    public class JobType {

        @SerializedName("JobType")
        @Expose
        private String jobType;

        public String getJobType() {
            return jobType;
        }
    }
}
