/*
 * Gson fills models from the reply's "Models" array, one Description per entry; without that key
 * the list stays null, so callers check it before use.
 */
package com.evlafen.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the machine models (GetModels).
 */
public class GetModel {

    @SerializedName("Models")
    @Expose
    private List<Model> models = null;

    public List<Model> getModels() {
        return models;
    }

    public class Model {

        @SerializedName("Description")
        @Expose
        private String description;

        public String getDescription() {
            return description;
        }
    }
}
