// Stand-in for the game SDK.
package com.eltator.gamesdk.log;

public class Log {

    public static void e(String tag, String msg) { android.util.Log.e(tag, msg); }

    public static void i(String tag, String msg) { android.util.Log.i(tag, msg); }
}
