package com.evlafen.model;

/**
 * One fixed FOP sentence of the field service report.
 */
public class FopSentence {
    /**
     * Named like its JSON key, so Gson maps it without an annotation.
     */
    private String FOPDescription;

    public FopSentence(String FOPDescription) {
        this.FOPDescription = FOPDescription;
    }
}
