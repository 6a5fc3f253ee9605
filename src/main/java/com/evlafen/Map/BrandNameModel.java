/*
 * Gson fills brandNames from the reply's "BrandNames" array, one Description per entry; if the key
 * is missing the list stays null, so callers test it before looping.
 */
package com.evlafen.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the machine brands (GetBrandNames).
 */
public class BrandNameModel {

    @SerializedName("BrandNames")
    @Expose
    private List<BrandName> brandNames = null;

    public List<BrandName> getBrandNames() {
        return brandNames;
    }

    public class BrandName {

        @SerializedName("Description")
        @Expose
        private String description;

        public String getDescription() {
            return description;
        }
    }
}
