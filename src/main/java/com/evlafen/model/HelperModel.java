/*
 * Maps a JSON response whose TechnicationList key holds an array of objects with empid and empname
 * strings; Gson fills the list and each entry through the @SerializedName keys.
 */
package com.evlafen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HelperModel {

    /**
     * Stays null when the response has no TechnicationList key, so check for null before
     * iterating.
     */
    @SerializedName("TechnicationList")
    @Expose
    private List<TechnicationList> technicationList = null;

    public List<TechnicationList> getTechnicationList() {
        return technicationList;
    }

    public void setTechnicationList(List<TechnicationList> technicationList) {
        this.technicationList = technicationList;
    }

    public class TechnicationList {

        @SerializedName("empid")
        @Expose
        private String empid;
        @SerializedName("empname")
        @Expose
        private String empname;

        public String getEmpid() {
            return empid;
        }

        public String getEmpname() {
            return empname;
        }

        public void setEmpid(String empid) {
            this.empid = empid;
        }

        public void setEmpname(String empname) {
            this.empname = empname;
        }

    }

}
