/*
 * Plain holder for one technician expense entry: a title, an amount, a description and an id, all
 * as strings. It has no Gson annotations, so it is filled through its constructor or setters
 * rather than by JSON binding.
 */
package com.evlafen.model;

public class TechnicianExpenseList {


    /**
     * The amount is text, so any total has to parse it first.
     */
    public String amount;
    public String description;
    public String expenseId;
    public String title;

    /**
     * Argument order (title, amount, description, expenseId) differs from field declaration order,
     * so callers must pass arguments by position.
     */
    public TechnicianExpenseList(String title, String amount, String description, String expenseId) {
        this.title=title;
        this.amount=amount;
        this.description=description;
        this.expenseId=expenseId;
    }

    public String getamount() {
        return amount;
    }

    public String getdescription() {
        return description;
    }

    public String getexpenseId() {
        return expenseId;
    }

    public String gettitle() {
        return title;
    }

    public void setamount(String amount) {
        this.amount = amount;
    }

    public void setdescription(String description) {
        this.description = description;
    }

    public void setexpenseId(String expenseId) {
        this.expenseId = expenseId;
    }

    public void settitle(String title) {
        this.title = title;
    }
}
