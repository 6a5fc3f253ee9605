/*
 * Gson model for a response whose "List" key holds rows, each with an employee id, an id, a
 * "latlan" value, a time and an address, all kept as strings. The inner row class is itself named
 * List, so the outer field spells out java.util.List to tell the two apart.
 */
package com.evlafen.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShowModel {

    @SerializedName("List")
    @Expose
    private java.util.List<List> list = null;

    public java.util.List<List> getList() {
        return list;
    }

    public void setList(java.util.List<List> list) {
        this.list = list;
    }


    /**
     * A non-static inner class; inside ShowModel the bare name List refers to this class, not to
     * java.util.List.
     */
    public class List {

        @SerializedName("empid")
        @Expose
        public String empid;
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("latlan")
        @Expose
        private String latlan;
        @SerializedName("time")
        @Expose
        private String time;
        @SerializedName("address")
        @Expose
        private String address;

        public String getEmpid() {
            return empid;
        }

        public void setEmpid(String empid) {
            this.empid = empid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLatlan() {
            return latlan;
        }

        public void setLatlan(String latlan) {
            this.latlan = latlan;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getaddress() {
            return address;
        }

        public void setaddress(String address) {
            this.address = address;
        }

    }
}
