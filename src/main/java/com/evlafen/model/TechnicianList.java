/*
 * Gson target for a "Technicians" array of ID and name pairs. It uses static nested public fields
 * and no @Expose, so it is only filled by a Gson that does not require that annotation.
 */
package com.evlafen.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TechnicianList {


    @SerializedName("Technicians")
    public List<Technicians> Technicians;

    public static class Technicians {

        @SerializedName("TechID")
        public String TechID;

        @SerializedName("TechName")
        public String TechName;
    }
}
