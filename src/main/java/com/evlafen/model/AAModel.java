package com.evlafen.model;

/**
 * One fixed FOP sentence of the field service report.
 */
public class AAModel {
    private String FOPDescription;

    public AAModel(String FOPDescription) {
        this.FOPDescription = FOPDescription;
    }
}
