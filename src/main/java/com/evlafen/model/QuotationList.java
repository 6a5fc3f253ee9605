/*
 * Carries one quotation line item as nine text fields and moves it between Android components as a
 * Parcelable. Items are built through the nine-argument constructor or rebuilt from a Parcel
 * through CREATOR. writeToParcel and the Parcel constructor must handle the fields in the same
 * order: model, hsn, price, quantity, gst, totalBasic, taxAmount, totalAmount, mid. Every amount
 * is held as a String, so any arithmetic on it needs parsing first.
 */
package com.evlafen.model;

import android.os.Parcel;
import android.os.Parcelable;

public class QuotationList implements Parcelable {

    /**
     * Public fields, so callers can read or change them directly as well as through the accessors
     * below.
     */
    public String gst;
    public String hsn;
    public String model;
    public String mid;
    public String price;
    public String quantity;
    public String taxAmount;
    public String totalAmount;
    public String totalBasic;

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them, so a reordered or
     * added field must change both methods together or values land in the wrong fields.
     */
    protected QuotationList(Parcel in) {
        model = in.readString();
        hsn = in.readString();
        price = in.readString();
        quantity = in.readString();
        gst = in.readString();
        totalBasic = in.readString();
        taxAmount = in.readString();
        totalAmount = in.readString();
        mid = in.readString();
    }

    /**
     * Factory the Android framework uses to rebuild items from a Parcel, one at a time or as an
     * array.
     */
    public static final Creator<QuotationList> CREATOR = new Creator<QuotationList>() {
        @Override
        public QuotationList createFromParcel(Parcel in) {
            return new QuotationList(in);
        }

        @Override
        public QuotationList[] newArray(int size) {
            return new QuotationList[size];
        }
    };

    /**
     * Argument order differs from field declaration order, so when building an item, pass
     * arguments by position as listed here.
     */
    public QuotationList(String model, String hsn, String price, String quantity, String gst, String totalBasic, String taxAmount, String totalAmount, String mid) {
        this.model=model;
        this.hsn=hsn;
        this.price=price;
        this.quantity=quantity;
        this.gst=gst;
        this.totalBasic=totalBasic;
        this.taxAmount=taxAmount;
        this.totalAmount=totalAmount;
        this.mid=mid;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getgst() {
        return gst;
    }

    public String gethsn() {
        return hsn;
    }

    public String getmodel() {
        return model;
    }

    public String getprice() {
        return price;
    }

    public String getquantity() {
        return quantity;
    }

    public String gettaxAmount() {
        return taxAmount;
    }

    public String gettotalAmount() {
        return totalAmount;
    }

    public String gettotalBasic() {
        return totalBasic;
    }

    public void setgst(String gst) {
        this.gst = gst;
    }

    public void sethsn(String hsn) {
        this.hsn = hsn;
    }

    public void setmodel(String model) {
        this.model = model;
    }

    public void setprice(String price) {
        this.price = price;
    }

    public void setquantity(String quantity) {
        this.quantity = quantity;
    }

    public void settaxAmount(String taxAmount) {
        this.taxAmount = taxAmount;
    }

    public void settotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void settotalBasic(String totalBasic) {
        this.totalBasic = totalBasic;
    }

    /**
     * Returns 0 because only plain strings are written and no special objects such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the same order the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(model);
        dest.writeString(hsn);
        dest.writeString(price);
        dest.writeString(quantity);
        dest.writeString(gst);
        dest.writeString(totalBasic);
        dest.writeString(taxAmount);
        dest.writeString(totalAmount);
        dest.writeString(mid);
    }
}
