// Stand-in for the game SDK.
package com.eltator.gamesdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {

    public static final String MEDIA_SITE_ID = "media_site_id";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("tw_sdk", Context.MODE_PRIVATE);
    }

    public static Object get(Context context, String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return sp(context).getBoolean(key, (Boolean) defaultValue);
        }
        return sp(context).getString(key, (String) defaultValue);
    }

    public static void put(Context context, String key, Object value) {
        if (value instanceof Boolean) {
            sp(context).edit().putBoolean(key, (Boolean) value).commit();
        } else {
            sp(context).edit().putString(key, String.valueOf(value)).commit();
        }
    }
}
