// Replacement of the report bus.
package com.eltator.reportbus;

import android.content.Context;
import android.content.pm.PackageInfo;

public class DeviceParam {

    public static String getOs() { return "android"; }

    public static String getAppVersionName() { return packageInfo().versionName; }

    public static String getAppVersionCode() { return String.valueOf(packageInfo().versionCode); }

    private static PackageInfo packageInfo() {
        Context context = Inspector.getInspector().getApplication();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return new PackageInfo();
        }
    }
}
