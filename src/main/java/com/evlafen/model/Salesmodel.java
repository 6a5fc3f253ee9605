/*
 * Uses the same "SalesEmployees" JSON shape and keys as SalesEmployeList, so one response body can
 * be parsed into either class. Here the list and most employee fields are private, so callers read
 * them through getters. empId alone stays public for direct access. A missing key leaves the list
 * null.
 */
package com.evlafen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Salesmodel {

    /**
     * Null until Gson fills it, and still null if the response has no "SalesEmployees" key.
     */
    @SerializedName("SalesEmployees")
    @Expose
    private List<SalesEmployee> salesEmployees = null;

    public List<SalesEmployee> getSalesEmployees() {
        return salesEmployees;
    }

    public void setSalesEmployees(List<SalesEmployee> salesEmployees) {
        this.salesEmployees = salesEmployees;
    }

    /**
     * Inner (non-static) class holding one employee; its five keys match the other sales employee
     * model exactly.
     */
    public class SalesEmployee {

        @SerializedName("EmailId")
        @Expose
        private String emailId;
        @SerializedName("EmpCatCode")
        @Expose
        private String empCatCode;
        /**
         * Unlike its sibling fields, this one is public and can be read without getEmpId.
         */
        @SerializedName("EmpId")
        @Expose
        public String empId;
        @SerializedName("EmpName")
        @Expose
        private String empName;
        @SerializedName("Mobile1")
        @Expose
        private String mobile1;

        public String getEmailId() {
            return emailId;
        }

        public String getEmpCatCode() {
            return empCatCode;
        }

        public String getEmpId() {
            return empId;
        }

        public String getEmpName() {
            return empName;
        }

        public String getMobile1() {
            return mobile1;
        }

        public void setEmailId(String emailId) {
            this.emailId = emailId;
        }

        public void setEmpCatCode(String empCatCode) {
            this.empCatCode = empCatCode;
        }

        public void setEmpId(String empId) {
            this.empId = empId;
        }

        public void setEmpName(String empName) {
            this.empName = empName;
        }

        public void setMobile1(String mobile1) {
            this.mobile1 = mobile1;
        }
    }

}
