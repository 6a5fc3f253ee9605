/*
 * Describes a JSON response whose LoginHistory key holds an array of per-employee login and logout
 * records; Gson matches each @SerializedName key to the field below it and builds one LoginHistory
 * per array element. All values, times included, stay as raw strings, so any parsing or formatting
 * happens in the caller.
 */
package com.evlafen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAdminLocations {

    /**
     * Left null when the LoginHistory key is absent; an empty JSON array gives an empty list
     * instead, so check for null before iterating.
     */
    @SerializedName("LoginHistory")
    @Expose
    private List<LoginHistory> loginHistory = null;
    public List<LoginHistory> getLoginHistory() {
        return loginHistory;
    }
    public void setLoginHistory(List<LoginHistory> loginHistory) {
        this.loginHistory = loginHistory;
    }

    /**
     * The record fields are public as well as having accessors, so code may read them either way;
     * as a non-static inner class, creating one by hand needs an enclosing instance.
     */
    public class LoginHistory {

        @SerializedName("empid")
        @Expose
        public String empid;
        @SerializedName("empname")
        @Expose
        public String empname;
        /**
         * Login and logout each come as a time, address and place triple; a logout field is null
         * when the response omits its key.
         */
        @SerializedName("LoginTime")
        @Expose
        public String loginTime;
        @SerializedName("LoginAddress")
        @Expose
        public String loginAddress;
        @SerializedName("LoginPlace")
        @Expose
        public String loginPlace;
        @SerializedName("LogoutTime")
        @Expose
        public String logoutTime;
        @SerializedName("LogoutAddress")
        @Expose
        public String logoutAddress;
        @SerializedName("LogoutPlace")
        @Expose
        public String logoutPlace;

        public String getEmpid() {
            return empid;
        }

        public String getEmpname() {
            return empname;
        }

        public String getLoginTime() {
            return loginTime;
        }

        public String getLoginAddress() {
            return loginAddress;
        }

        public String getLoginPlace() {
            return loginPlace;
        }

        public String getLogoutTime() {
            return logoutTime;
        }

        public String getLogoutAddress() {
            return logoutAddress;
        }

        public String getLogoutPlace() {
            return logoutPlace;
        }

        public void setEmpid(String empid) {
            this.empid = empid;
        }

        public void setEmpname(String empname) {
            this.empname = empname;
        }

        public void setLoginTime(String loginTime) {
            this.loginTime = loginTime;
        }

        public void setLoginAddress(String loginAddress) {
            this.loginAddress = loginAddress;
        }

        public void setLoginPlace(String loginPlace) {
            this.loginPlace = loginPlace;
        }

        public void setLogoutTime(String logoutTime) {
            this.logoutTime = logoutTime;
        }

        public void setLogoutAddress(String logoutAddress) {
            this.logoutAddress = logoutAddress;
        }

        public void setLogoutPlace(String logoutPlace) {
            this.logoutPlace = logoutPlace;
        }
    }
}
