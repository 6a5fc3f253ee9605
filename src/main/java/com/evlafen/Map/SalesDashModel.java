/*
 * Holds the dashboard reply as a list of DashBoardValue rows with 24 string fields per row. Each
 * of the three periods has the same eight figures: open, in-progress, completed, estimated and
 * closed job counts, plus outstanding, pending and receipt amounts. Gson matches every field to
 * its key by exact name, and a key the reply leaves out stays null, so screens reading these
 * values must cope with null. Counts and amounts are kept as text; nothing here parses or totals
 * them.
 */
package com.evlafen.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the dashboard figures (GetValuesDashBoard, GetValuesDashBoardTech): job counts and
 * amounts for today (T), this week (W) and this month (M).
 */
public class SalesDashModel {

    /**
     * An empty array gives an empty list, while a missing key leaves this null.
     */
    @SerializedName("DashBoardValues")
    @Expose
    private List<DashBoardValue> dashBoardValues = null;

    public List<DashBoardValue> getDashBoardValues() {
        return dashBoardValues;
    }

    public class DashBoardValue {

        /**
         * Month figures: the M keys cover all eight figures, estimated count included.
         */
        @SerializedName("MClosedJobsCount")
        @Expose
        private String mClosedJobsCount;
        @SerializedName("MCompletedJobsCount")
        @Expose
        private String mCompletedJobsCount;
        @SerializedName("MEstimatedJobsCount")
        @Expose
        private String mEstimatedJobsCount;
        @SerializedName("MInProgressJobsCount")
        @Expose
        private String mInProgressJobsCount;
        @SerializedName("MOpenJobsCount")
        @Expose
        private String mOpenJobsCount;
        @SerializedName("MOutStandingAmount")
        @Expose
        private String mOutStandingAmount;
        @SerializedName("MPendingAmount")
        @Expose
        private String mPendingAmount;
        @SerializedName("MReceiptAmount")
        @Expose
        private String mReceiptAmount;
        /**
         * Today's group has no "TEstimatedJobsCount" key; its estimated count comes from the
         * lower-case "tEstimatedJobsCount" further down.
         */
        @SerializedName("TClosedJobsCount")
        @Expose
        private String tClosedJobsCount;
        @SerializedName("TCompletedJobsCount")
        @Expose
        private String tCompletedJobsCount;
        @SerializedName("TInProgressJobsCount")
        @Expose
        private String tInProgressJobsCount;
        @SerializedName("TOpenJobsCount")
        @Expose
        private String tOpenJobsCount;
        @SerializedName("TOutStandingAmount")
        @Expose
        private String tOutStandingAmount;
        @SerializedName("TPendingAmount")
        @Expose
        private String tPendingAmount;
        @SerializedName("TReceiptAmount")
        @Expose
        private String tReceiptAmount;
        /**
         * The week group likewise takes its estimated count from the lower-case
         * "wEstimatedJobsCount" key.
         */
        @SerializedName("WClosedJobsCount")
        @Expose
        private String wClosedJobsCount;
        @SerializedName("WCompletedJobsCount")
        @Expose
        private String wCompletedJobsCount;
        @SerializedName("WInProgressJobsCount")
        @Expose
        private String wInProgressJobsCount;
        @SerializedName("WOpenJobsCount")
        @Expose
        private String wOpenJobsCount;
        @SerializedName("WOutStandingAmount")
        @Expose
        private String wOutStandingAmount;
        @SerializedName("WPendingAmount")
        @Expose
        private String wPendingAmount;
        @SerializedName("WReceiptAmount")
        @Expose
        private String wReceiptAmount;
        /**
         * These two keys start with a lower-case letter in the reply, unlike the rest. Gson's
         * match is case-sensitive, so writing "TEstimatedJobsCount" here would leave the field
         * null.
         */
        @SerializedName("tEstimatedJobsCount")
        @Expose
        private String tEstimatedJobsCount;
        @SerializedName("wEstimatedJobsCount")
        @Expose
        private String wEstimatedJobsCount;

        /**
         * Getters return the stored strings as they are, null included; nothing is defaulted or
         * converted.
         */
        public String getMClosedJobsCount() {
            return mClosedJobsCount;
        }

        public String getMCompletedJobsCount() {
            return mCompletedJobsCount;
        }

        public String getMEstimatedJobsCount() {
            return mEstimatedJobsCount;
        }

        public String getMInProgressJobsCount() {
            return mInProgressJobsCount;
        }

        public String getMOpenJobsCount() {
            return mOpenJobsCount;
        }

        public String getMOutStandingAmount() {
            return mOutStandingAmount;
        }

        public String getMPendingAmount() {
            return mPendingAmount;
        }

        public String getMReceiptAmount() {
            return mReceiptAmount;
        }

        public String getTClosedJobsCount() {
            return tClosedJobsCount;
        }

        public String getTCompletedJobsCount() {
            return tCompletedJobsCount;
        }

        public String getTInProgressJobsCount() {
            return tInProgressJobsCount;
        }

        public String getTOpenJobsCount() {
            return tOpenJobsCount;
        }

        public String getTOutStandingAmount() {
            return tOutStandingAmount;
        }

        public String getTPendingAmount() {
            return tPendingAmount;
        }

        public String getTReceiptAmount() {
            return tReceiptAmount;
        }

        public String getWClosedJobsCount() {
            return wClosedJobsCount;
        }

        public String getWCompletedJobsCount() {
            return wCompletedJobsCount;
        }

        public String getWInProgressJobsCount() {
            return wInProgressJobsCount;
        }

        public String getWOpenJobsCount() {
            return wOpenJobsCount;
        }

        public String getWOutStandingAmount() {
            return wOutStandingAmount;
        }

        public String getWPendingAmount() {
            return wPendingAmount;
        }

        public String getWReceiptAmount() {
            return wReceiptAmount;
        }

        /**
         * These two getter names keep the lower-case period letter of their keys, unlike the M, T
         * and W getters above.
         */
        public String gettEstimatedJobsCount() {
            return tEstimatedJobsCount;
        }

        public String getwEstimatedJobsCount() {
            return wEstimatedJobsCount;
        }
    }
}
