package com.evlafen.helper;

/**
 * Callbacks from the quotation and invoice row adapters: a picked image and a new row total.
 */
public interface OnImageClickListener {
    void onImageClick(String imagePath, String name);

    /**
     * The sum is an int, so row totals arrive as whole numbers.
     */
    void onSumClick(int sum);
}
