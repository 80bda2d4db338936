/*
 * Shared number formats: a two-digit zero-padded pattern and a yuan price with two decimals.
 */
package com.wellero.base;

import java.text.DecimalFormat;

public class Formatters {

    /**
     * For example, 5 becomes "05".
     */
    public static final DecimalFormat DOUBLE_0_FORMAT = new DecimalFormat("00");

    private static final DecimalFormat PRICE = new DecimalFormat("0.00");

    /**
     * For example, 3.5f gives "￥3.50".
     */
    public static String getPriceStr(float price) {
        return "￥" + PRICE.format(price);
    }

    /**
     * Throws NumberFormatException for text that is not a number and NullPointerException for
     * null.
     */
    public static String getPriceStr(String priceStr) {
        return getPriceStr(Float.parseFloat(priceStr));
    }

}
