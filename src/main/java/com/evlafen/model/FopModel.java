/*
 * Gives Gson a shape for a response whose top-level FOPDescription key holds an array of objects,
 * each with its own FOPDescription string, e.g. {"FOPDescription":[{"FOPDescription":"x"}]}.
 */
package com.evlafen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FopModel {

    @SerializedName("FOPDescription")
    @Expose
    private List<FOPDescription> fOPDescription = null;

    public List<FOPDescription> getFOPDescription() {
        return fOPDescription;
    }

    public void setFOPDescription(List<FOPDescription> fOPDescription) {
        this.fOPDescription = fOPDescription;
    }


    /**
     * Non-static inner class, so creating one in code needs an enclosing instance: model.new
     * FOPDescription().
     */
    public class FOPDescription {

        @SerializedName("FOPDescription")
        @Expose
        private String fOPDescription;

        public String getFOPDescription() {
            return fOPDescription;
        }

        public void setFOPDescription(String fOPDescription) {
            this.fOPDescription = fOPDescription;
        }

    }

}
