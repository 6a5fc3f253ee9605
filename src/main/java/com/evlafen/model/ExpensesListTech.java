/*
 * Maps a reply whose "ExpensesList" array pairs an advance-expense id with an advance-expense
 * value, both kept as strings through Gson's annotated keys.
 */
package com.evlafen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExpensesListTech {

    /**
     * Null when the key is missing, so check before use.
     */
    @SerializedName("ExpensesList")
    @Expose
    private List<ExpensesList> expensesList = null;

    public List<ExpensesList> getExpensesList() {
        return expensesList;
    }

    public void setExpensesList(List<ExpensesList> expensesList) {
        this.expensesList = expensesList;
    }

    public class ExpensesList {

        @SerializedName("AdvExpId")
        @Expose
        private String advExpId;
        /**
         * The value stays text, so parse it before any arithmetic and handle empty input.
         */
        @SerializedName("AdvanceExpenses")
        @Expose
        private String advanceExpenses;

        public String getAdvExpId() {
            return advExpId;
        }

        public String getAdvanceExpenses() {
            return advanceExpenses;
        }

        public void setAdvExpId(String advExpId) {
            this.advExpId = advExpId;
        }

        public void setAdvanceExpenses(String advanceExpenses) {
            this.advanceExpenses = advanceExpenses;
        }

    }
}
