/*
 * Wires the HTProtect security library into the reporter lifecycle. Create reads the app id and
 * game key from manifest metadata, starts the library and logs its info messages. isInit turns
 * true once the init callback fires, whatever its code, and until then role submissions and logout
 * do nothing. Entering the game (data type 3) sends role and server info and starts touch
 * tracking, while exit (type 5) and logout end the library session.
 */
package com.eltator.logreport.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.netease.htprotect.HTPCallback;
import com.netease.htprotect.HTProtect;
import com.netease.htprotect.NetHeartBeat;
import com.eltator.game.sdk.TWUserExtraData;
import com.eltator.game.sdk.utils.TWHttpUtils;
import com.eltator.gamesdk.base.CommonFunctionUtils;
import com.eltator.gamesdk.log.Log;
import com.eltator.gamesdk.utils.TwUtils;
import com.eltator.logreport.impl.AbstractReporter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * **************************************************************************
 * Describe: 网易游戏安全
 * <p>
 * **************************************************************************
 */
public class Nethtpdun extends AbstractReporter {

    /**
     * Holds the application context from onCreateReport, so no Activity is kept.
     */
    Context context;
    final int Cmd_GetEmulatorName = 1;
    final int Cmd_IsRootDevice = 2;
    final int Cmd_DeviceID = 3;
    final int Cmd_GetHTPVersion = 7;
    final int Cmd_GetEncHTPVersion = 9;
    /**
     * Written by the library's init callback; submitExtendData and onLogoutResult read it.
     */
    private boolean isInit;


    public Nethtpdun() {
    }

    @Override
    public void onCreateReport(Context context, Bundle saveData) {
        super.onCreateReport(context, saveData);

        this.context = context.getApplicationContext();
        TWHttpUtils.getStringFromMateData(context, "RFVOX0dBTUVfS0VZ");
        String appId = TWHttpUtils.getStringFromMateData(context, "nethtpdun_appId");
        String gameKey = TWHttpUtils.getStringFromMateData(context, "nethtpdun_gameKey");

        Log.e("GameSdk", "nethtpdun_appId = " + appId);
        // Only whether the game key is set is logged, never its value.
        Log.e("GameSdk", "nethtpdun_gameKey = " + (TextUtils.isEmpty(gameKey) ? "<empty>" : "<set>"));

        // The callback marks init as done for any code, including a failing one, and only logs the
        // code and message.
        HTProtect.init(context.getApplicationContext(), appId, gameKey, 1, new HTPCallback() {
            @Override
            public void onReceive(int code, String message) {
                Log.e("GameSdk", "易盾  code = " + code + "  string = " + message);

                isInit = true;

            }

        });

        HTProtect.registInfoReceiver(new NetHeartBeat.InfoReceiver() {

            @Override
            public void onReceive(int type, String s) {

                // Only type 1 info messages are logged; other types are dropped.
                if (type == 1){
                    Log.i("GameSdk","dun info: " + s);
                }

            }
        });
    }

    @Override
    public void submitExtendData(Activity activity, TWUserExtraData userExtraData) {
        super.submitExtendData(activity, userExtraData);

        // Submissions that arrive before the init callback are dropped, not queued.
        if (activity == null || userExtraData == null || !isInit)
            return;

        // 3: 进入游戏
        if (userExtraData.getDataType() == 3) {

            Log.i("GameSdk", "dun info: ENTER_GAME");

            // The game version and a fixed transport host, IP and port go to the library as one
            // JSON string alongside the role data.
            JSONObject gameJson = new JSONObject();
            try {
                gameJson.put("GameVersion", CommonFunctionUtils.getVersion(activity));
                gameJson.put("TransHost", "guard.gamevendor.example");
                gameJson.put("TransIP", "203.0.113.10");
                gameJson.put("TransPort", 80);
            } catch (JSONException bug) {
            }

            // An empty server id is sent as 0. A non-empty one goes through Integer.parseInt, so
            // it has to be a decimal integer ("12" gives 12). The account is looked up by key from
            // the activity.
            HTProtect.setRoleInfo(userExtraData.getRoleID(), userExtraData.getRoleName(), TwUtils.getStringKeyForValue(activity, "eltator_account"),
                    userExtraData.getServerName(),
                    TextUtils.isEmpty(userExtraData.getServerID()) ? 0 : Integer.parseInt(userExtraData.getServerID()), gameJson.toString());

            // Touch tracking starts on entering the game and is stopped only in onLogoutResult.
            HTProtect.registerTouchEvent(1, 1);

        // 5: 退出
        } else if (userExtraData.getDataType() == 5) {
            // Any exception from ending the session on exit is swallowed, so the call returns
            // normally.
            try {
                HTProtect.logOut();
            } catch (Exception e) {
            }
        }

    }

    @Override
    public void onLogoutResult() {
        super.onLogoutResult();
        // Logout ends the library session and stops touch tracking only after init has completed;
        // exceptions from either call are ignored.
        if (isInit) {
            try {
                HTProtect.logOut();
                HTProtect.unregisterTouchEvent();
            } catch (Exception e) {

            }

        }
    }


}
