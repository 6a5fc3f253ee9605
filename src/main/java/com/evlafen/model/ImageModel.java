/*
 * Holds an image uri together with a checked flag that starts false and is changed through
 * setChecked; the uri can be replaced after construction.
 */
package com.evlafen.model;

public class ImageModel {

    private String title;
    private boolean isChecked=false;
    private String uri;
    private String price;

    public ImageModel(String uri) {
        this.uri = uri;
     this.price=price;
    }

    public String getUri() {
        return uri;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
    public void setUri(String uri) {
        this.uri = uri;
    }
}
