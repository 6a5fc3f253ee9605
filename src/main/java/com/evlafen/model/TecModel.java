/*
 * Gson target for a "TechnicationList" array of technician id and name pairs. The list is null
 * when the key is missing. The JSON keys here are all lowercase, unlike the capitalised keys in
 * the sibling models.
 */
package com.evlafen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TecModel {

    /**
     * The key must be spelled exactly "TechnicationList" to match the payload, or the list stays
     * null.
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

        /**
         * Public fields, so callers may also read them directly instead of through the getters.
         */
        @SerializedName("empid")
        @Expose
        public String empid;
        @SerializedName("empname")
        @Expose
        public String empname;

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
