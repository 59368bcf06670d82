// Stand-in for the game SDK.
package com.eltator.gamesdk.utils;

import android.content.Context;

public class TwUtils {

    public static String getStringKeyForValue(Context context, String key) {
        return (String) SPUtils.get(context, key, "");
    }
}
