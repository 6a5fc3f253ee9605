/*
 * Gson model of a reply whose "StateList" array holds states, each with a name and a state code,
 * read through getters.
 */
package com.evlafen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for a JSON object whose "StateList" key holds an array of states.
 */
public class StateModel {

    @SerializedName("StateList")
    @Expose
    private List<StateList> stateList = null;

    /**
     * Null when the reply lacks "StateList", because the field keeps its null initializer.
     */
    public List<StateList> getStateList() {
        return stateList;
    }

    public class StateList {

        @SerializedName("State")
        @Expose
        private String state;
        @SerializedName("Statecode")
        @Expose
        private String statecode;

        public String getState() {
            return state;
        }

        public String getStatecode() {
            return statecode;
        }
    }
}
