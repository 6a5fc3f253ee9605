package com.evlafen.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of OnTracking: "true" when the employee's trip for the job is running.
 */
public class ExpenseCheck {

    /**
     * The status is kept as text, not a boolean; a reply without "Status" leaves it null.
     */
    @SerializedName("Status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }
}
