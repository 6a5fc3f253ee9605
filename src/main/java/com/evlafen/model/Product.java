/*
 * Serializable record with no annotations, so a default Gson maps JSON keys to the exact field
 * names, such as "ProductCode".
 */
package com.evlafen.model;

import java.io.Serializable;

public class Product implements Serializable {
    public String ProductCode;
    public String Description;
    public String Qty;
    public String Rate;
    public String Tax;
    public String Amount;
    public String TaxCGST;
    public String TaxSGST;
    public String TaxIGST;
}
