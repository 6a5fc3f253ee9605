/*
 * String keys for Bundle extras; each value equals its field name.
 */
package com.evlafen.util;

public interface BundleKeys {
    String otpMsg = "otpMsg";
    String otpVerify = "otpVerify";
}
