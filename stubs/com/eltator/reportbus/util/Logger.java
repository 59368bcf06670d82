// Replacement of the report bus.
package com.eltator.reportbus.util;

public class Logger {

    /** The driver's debug, set by ReportBus.init. */
    public static boolean debug;

    public static void i(String msg) {
        if (debug) {
            android.util.Log.i("ReportBus", msg);
        }
    }
}
