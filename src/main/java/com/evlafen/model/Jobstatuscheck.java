/*
 * Reads a single "Info" flag into a boxed Boolean, which is null when the key is absent; unboxing
 * it directly in a condition then throws NullPointerException.
 */
package com.evlafen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Jobstatuscheck {

    @SerializedName("Info")
    @Expose
    private Boolean info;

    public Boolean getInfo() {
        return info;
    }

    public void setInfo(Boolean info) {
        this.info = info;
    }

}
