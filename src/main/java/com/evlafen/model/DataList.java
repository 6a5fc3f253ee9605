/*
 * Carries a line item of eight strings that can be passed between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package com.evlafen.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DataList implements Parcelable {

    /**
     * Required by Parcelable: Android uses this static field to rebuild single instances and
     * arrays when unparceling.
     */
    public static final Creator<DataList> CREATOR = new Creator<DataList>() {
        @Override
        public DataList createFromParcel(Parcel in) {
            return new DataList(in);
        }

        @Override
        public DataList[] newArray(int size) {
            return new DataList[size];
        }
    };
    private String title, codePos, price, quantity, itotal,flag,billable,p1;

    /**
     * Reads must follow writeToParcel's order exactly. Because every value is a string, swapping
     * two reads would not fail but would silently swap the values.
     */
    protected DataList(Parcel in) {
        title=in.readString();
        codePos=in.readString();
        price=in.readString();
        quantity=in.readString();
        itotal=in.readString();
        flag=in.readString();
        billable=in.readString();
        p1=in.readString();
    }

    /**
     * The parameter order (title, codePos, price, quantity, itotal, flag, billable, p1) matches
     * the parcel order, although the body assigns the fields in a different order.
     */
    public DataList(String title, String codePos, String price, String quantity, String itotal,String flag,String billable,String p1) {
        this.title = title;
        this.price = price;
        this.quantity = quantity;
        this.itotal = itotal;
        this.codePos = codePos;
        this.flag = flag;
        this.billable = billable;
        this.p1 = p1;

    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getBillable() {
        return billable;
    }

    public String getCodePos() {
        return codePos;
    }

    public String getFlag() {
        return flag;
    }

    public String getItotal() {
        return itotal;
    }

    public String getP1() {
        return p1;
    }

    public String getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getTitle() {
        return title;
    }

    public void setBillable(String billable) {
        this.billable = billable;
    }

    public void setCodePos(String codePos) {
        this.codePos = codePos;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setItotal(String itotal) {
        this.itotal = itotal;
    }

    public void setP1(String p1) {
        this.p1 = p1;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Any field added to the class must be written here and read in the Parcel constructor at the
     * same position. Otherwise every later value shifts by one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(codePos);
        dest.writeString(price);
        dest.writeString(quantity);
        dest.writeString(itotal);
        dest.writeString(flag);
        dest.writeString(billable);
        dest.writeString(p1);

    }
}
