/*
 * Gson target for a response whose "SalesEmployees" key holds an array of employee records. Each
 * record's five string fields are bound to JSON keys by @SerializedName, not by field name. The
 * list starts as null and stays null when the key is missing, so callers must check it before
 * iterating.
 */
package com.evlafen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SalesEmployeList {

    @SerializedName("SalesEmployees")
    @Expose
    public List<SalesEmployee> salesEmployees = null;

    public List<SalesEmployee> getSalesEmployees() {
        return salesEmployees;
    }

    public void setSalesEmployees(List<SalesEmployee> salesEmployees) {
        this.salesEmployees = salesEmployees;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing SalesEmployeList.
     */
    public class SalesEmployee {

        /**
         * The JSON keys are capitalised ("EmailId", "Mobile1", and so on), while the Java fields
         * are camel case.
         */
        @SerializedName("EmailId")
        @Expose
        public String emailId;
        @SerializedName("EmpCatCode")
        @Expose
        public String empCatCode;
        @SerializedName("EmpId")
        @Expose
        public String empId;
        @SerializedName("EmpName")
        @Expose
        public String empName;
        @SerializedName("Mobile1")
        @Expose
        public String mobile1;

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
