/*
 * Supplies the common parameters that ReportBus attaches to reports: app id and key, SDK version,
 * channel and agent ids, signing-certificate digests, OS and app version, and a stored media site
 * id. The map is built on the first getGameParams call and cached, so later calls return the same
 * instance and ignore any values that change afterwards.
 */
package com.eltator.logreport.sdk;

import android.content.Context;

import com.eltator.game.sdk.utils.TWHttpUtils;
import com.eltator.gamesdk.base.CommonFunctionUtils;
import com.eltator.gamesdk.net.status.TwBaseInfo;
import com.eltator.gamesdk.utils.GetSingInfoUtils;
import com.eltator.gamesdk.utils.SPUtils;
import com.eltator.reportbus.DeviceParam;
import com.eltator.reportbus.IGameParam;
import com.eltator.reportbus.Inspector;

import java.util.HashMap;

/**
 * **************************************************************************
 * Describe: 默认 公共 参数 设置
 * <p>
 * <p>
 * **************************************************************************
 */
public class GameParam implements IGameParam {

    /**
     * Null until the first getGameParams call; after that, every call returns this one map.
     */
    private HashMap<String, String> gameParams;


    public GameParam() {
    }


    @Override
    public HashMap<String, String> getGameParams() {

        if (gameParams != null)
            return gameParams;

        Context context = Inspector.getInspector().getApplication();
        gameParams = new HashMap<>();
        gameParams.put("appid", TwBaseInfo.gAppId);
        gameParams.put("app_key", TwBaseInfo.gAppKey);
        gameParams.put("kdVersion", "4.7.9");
        gameParams.put("sdkversion", "4.7.9");
        // The version code 479 matches the two "4.7.9" strings with the dots removed; all three
        // are fixed here and must change together.
        gameParams.put("sdkVersionCode", String.valueOf(479));
        // The channel id is read as an int from manifest metadata and stored as text.
        gameParams.put("mtype", String.valueOf(TWHttpUtils.getIntFromMateData(context, "ELTATOR_CHANNELID")));
        gameParams.put("agent_id", CommonFunctionUtils.getAgentId(context));
        gameParams.put("placeid", CommonFunctionUtils.getSiteId(context));
        gameParams.put("assets_agent_id", CommonFunctionUtils.getAssetsAgentId(context));
        gameParams.put("assets_placeid", CommonFunctionUtils.getAssetsSiteId(context));

        gameParams.put("signatureMD5", GetSingInfoUtils.signatureMD5(context));
        gameParams.put("signatureSHA1", GetSingInfoUtils.signatureSHA1(context));
        gameParams.put("signatureSHA256", GetSingInfoUtils.signatureSHA256(context));

        gameParams.put("os", DeviceParam.getOs());
        String version = DeviceParam.getAppVersionName();
        // The same version name is stored under both "version" and "appVersion".
        gameParams.put("version", version);
        gameParams.put("appVersion", version);
        gameParams.put("appVersionCode", DeviceParam.getAppVersionCode());

        // The media site id is read from preferences and is an empty string when none was stored.
        gameParams.put("media_site_id", (String) SPUtils.get(context, SPUtils.MEDIA_SITE_ID, ""));

        return gameParams;
    }
}
