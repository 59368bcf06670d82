// Stand-in for the game SDK.
package com.eltator.gamesdk.utils;

public class TwLogUtils {

    public static void i(String msg) { android.util.Log.i("TwLogUtils", msg); }
}
