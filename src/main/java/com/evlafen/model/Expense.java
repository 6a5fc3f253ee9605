/*
 * Maps a reply with two independent arrays, "Ledgers" and "UnderLedgers", into lists of
 * string-valued records. Ledger holds an account type, id, name, opening balance, opening date and
 * update value, while UnderLedger holds a name and id pair. No field in these classes ties a
 * ledger to an under-ledger.
 */
package com.evlafen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Expense {

    /**
     * Each list is null when its key is absent and empty when its array is empty.
     */
    @SerializedName("Ledgers")
    @Expose
    private List<Ledger> ledgers = null;
    @SerializedName("UnderLedgers")
    @Expose
    private List<UnderLedger> underLedgers = null;

    public List<Ledger> getLedgers() {
        return ledgers;
    }

    public List<UnderLedger> getUnderLedgers() {
        return underLedgers;
    }

    public void setLedgers(List<Ledger> ledgers) {
        this.ledgers = ledgers;
    }

    public void setUnderLedgers(List<UnderLedger> underLedgers) {
        this.underLedgers = underLedgers;
    }

    /**
     * One ledger entry, as a non-static inner class bound to an outer Expense instance.
     */
    public class Ledger {

        @SerializedName("AccountType")
        @Expose
        private String accountType;
        @SerializedName("LedgerId")
        @Expose
        private String ledgerId;
        @SerializedName("LedgerName")
        @Expose
        private String ledgerName;
        /**
         * The opening balance is kept as text. Parse it before any sum, and expect it may be empty
         * or null.
         */
        @SerializedName("OpeningBalance")
        @Expose
        private String openingBalance;
        @SerializedName("OpeningDate")
        @Expose
        private String openingDate;
        @SerializedName("Updated")
        @Expose
        private String updated;

        public String getAccountType() {
            return accountType;
        }

        public String getLedgerId() {
            return ledgerId;
        }

        public String getLedgerName() {
            return ledgerName;
        }

        public String getOpeningBalance() {
            return openingBalance;
        }

        public String getOpeningDate() {
            return openingDate;
        }

        public String getUpdated() {
            return updated;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        public void setLedgerId(String ledgerId) {
            this.ledgerId = ledgerId;
        }

        public void setLedgerName(String ledgerName) {
            this.ledgerName = ledgerName;
        }

        public void setOpeningBalance(String openingBalance) {
            this.openingBalance = openingBalance;
        }

        public void setOpeningDate(String openingDate) {
            this.openingDate = openingDate;
        }

        public void setUpdated(String updated) {
            this.updated = updated;
        }

    }

    /**
     * The field and its key share the name "UnderLedger", which is also this class's name. Java
     * keeps the field and the type apart.
     */
    public class UnderLedger {

        @SerializedName("UnderLedger")
        @Expose
        private String underLedger;
        @SerializedName("UnderLedgerId")
        @Expose
        private String underLedgerId;

        public String getUnderLedger() {
            return underLedger;
        }

        public String getUnderLedgerId() {
            return underLedgerId;
        }

        public void setUnderLedger(String underLedger) {
            this.underLedger = underLedger;
        }

        public void setUnderLedgerId(String underLedgerId) {
            this.underLedgerId = underLedgerId;
        }

    }
}
