// Stand-in for the game SDK.
package com.eltator.game.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class TWHttpUtils {

    private static Bundle metaData(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData != null ? metaData : new Bundle();
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }

    public static String getStringFromMateData(Context context, String key) {
        Object value = metaData(context).get(key);
        return value == null ? null : String.valueOf(value);
    }

    public static int getIntFromMateData(Context context, String key) { return metaData(context).getInt(key); }
}
