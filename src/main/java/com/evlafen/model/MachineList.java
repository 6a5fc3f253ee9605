/*
 * Gson model of a reply whose "MachineInfo" array lists machines by id and text. Each entry can
 * also be written to and rebuilt from a Parcel, so it can ride in an Intent extra.
 */
package com.evlafen.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a customer's machines (GetCustomerMachineList). A MachineInfo travels to the
 * create-job screen in the "machines" extra, so it is Parcelable.
 */
public class MachineList {

    @SerializedName("MachineInfo")
    public List<MachineInfo> MachineInfo;

    public static class MachineInfo implements Parcelable {

        @SerializedName("MachineId")
        public String MachineId;

        @SerializedName("MachineInfo")
        public String MachineInfo;

        public static final Creator<MachineInfo> CREATOR = new Creator<MachineInfo>() {
            @Override
            public MachineInfo createFromParcel(Parcel in) {
                // Rebuilds an entry by reading the two strings in the order writeToParcel writes
                // them, id first and then info. Changing one order without the other would swap
                // the fields.
                MachineInfo info = new MachineInfo();
                info.MachineId = in.readString();
                info.MachineInfo = in.readString();
                return info;
            }

            @Override
            public MachineInfo[] newArray(int size) {
                return new MachineInfo[size];
            }
        };

        @Override
        public int describeContents() {
            // No field is a file descriptor, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(MachineId);
            dest.writeString(MachineInfo);
        }
    }
}
