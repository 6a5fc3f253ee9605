package com.evlafen.model;

/**
 * One product line of a new appointment, kept on the phone until the appointment is sent.
 */
public class AppointmentRegisterData {
    private String product;
    private String productId;
    private String description;
    private String quantity;

    /**
     * Quantity is kept as entered text; nothing here checks that it is a number or that any field
     * is non-null.
     */
    public AppointmentRegisterData(String product, String productId, String description, String quantity) {
        this.product = product;
        this.productId = productId;
        this.description = description;
        this.quantity = quantity;
    }

    public String getProduct() {
        return product;
    }

    public String getProductId() {
        return productId;
    }

    public String getDescription() {
        return description;
    }

    public String getQuantity() {
        return quantity;
    }
}
