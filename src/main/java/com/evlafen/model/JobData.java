/*
 * Gson turns a "Parts" array into a list of Part entries. Each entry pairs a Description with a
 * TechPoints value, both kept as text. The list is null when the key is absent.
 */
package com.evlafen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JobData {

    @SerializedName("Parts")
    @Expose
    private List<Part> parts = null;

    public List<Part> getParts() {
        return parts;
    }

    public void setParts(List<Part> parts) {
        this.parts = parts;
    }

    /**
     * Part is a non-static inner class, so code outside Gson creates entries with jobData.new
     * Part().
     */
    public class Part {

        @SerializedName("Description")
        @Expose
        private String description;
        @SerializedName("TechPoints")
        @Expose
        private String techPoints;

        public String getDescription() {
            return description;
        }

        public String getTechPoints() {
            return techPoints;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setTechPoints(String techPoints) {
            this.techPoints = techPoints;
        }

    }
}
