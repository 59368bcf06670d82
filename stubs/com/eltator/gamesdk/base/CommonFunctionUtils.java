// Stand-in for the game SDK.
package com.eltator.gamesdk.base;

import android.content.Context;

import com.eltator.game.sdk.utils.TWHttpUtils;

public class CommonFunctionUtils {

    public static String getAgentId(Context context) { return TWHttpUtils.getStringFromMateData(context, "agent_id"); }

    public static String getSiteId(Context context) { return TWHttpUtils.getStringFromMateData(context, "placeid"); }

    public static String getAssetsAgentId(Context context) { return TWHttpUtils.getStringFromMateData(context, "assets_agent_id"); }

    public static String getAssetsSiteId(Context context) { return TWHttpUtils.getStringFromMateData(context, "assets_placeid"); }

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
