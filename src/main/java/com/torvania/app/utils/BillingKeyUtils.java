/*
 * Loads a native library when the class initializes, and exposes one native string method.
 */
package com.torvania.app.utils;

public class BillingKeyUtils {
    static {
        System.loadLibrary("billing-key-utils-lib");
    }
    public static native String a();
}
