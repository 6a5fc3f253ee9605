/*
 * Gson maps the reply's "MacineTypeList" array to entries of MacTypeId and MacDescription; the
 * list stays null without that key.
 */
package com.evlafen.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the machine types (GetMacineTypes).
 */
public class MachineTypeModel {

    /**
     * The key keeps the reply's own spelling. Gson matches it exactly, so respelling it here would
     * leave the list null.
     */
    @SerializedName("MacineTypeList")
    @Expose
    private List<MacineTypeList> macineTypeList = null;

    public List<MacineTypeList> getMacineTypeList() {
        return macineTypeList;
    }

    public class MacineTypeList {

        @SerializedName("MacTypeId")
        @Expose
        private String macTypeId;
        @SerializedName("MacDescription")
        @Expose
        private String macDescription;

        public String getMacTypeId() {
            return macTypeId;
        }

        public String getMacDescription() {
            return macDescription;
        }
    }
}
