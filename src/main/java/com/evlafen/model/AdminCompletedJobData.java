package com.evlafen.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the admin's completed jobs; each entry has the fields of a JobListTech job.
 */
public class AdminCompletedJobData {

    /**
     * The field shares its name with the nested type. It stays null when the reply has no
     * "CompletedJobs" key.
     */
    @SerializedName("CompletedJobs")
    public List<CompletedJobs> CompletedJobs;

    public static class CompletedJobs extends JobListTech.Jobs {
    }
}
