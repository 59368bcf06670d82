// Stand-in for the anti-cheat SDK.
package com.netease.htprotect;

import android.content.Context;
import android.util.Log;

public class HTProtect {

    private static NetHeartBeat.InfoReceiver receiver;

    public static void init(Context context, String appId, String gameKey, int mode, HTPCallback callback) {
        Log.i("HTProtect", "init appId = " + appId);
        callback.onReceive(200, "ok");
    }

    public static void registInfoReceiver(NetHeartBeat.InfoReceiver infoReceiver) { receiver = infoReceiver; }

    public static void setRoleInfo(String roleId, String roleName, String account, String serverName, int serverId, String extra) {
        Log.i("HTProtect", "setRoleInfo " + roleId + ", " + roleName + ", " + account + ", " + serverName + ", " + serverId + ", " + extra);
        receiver.onReceive(1, "role " + roleId + " on server " + serverId);
    }

    public static void registerTouchEvent(int type, int mode) { Log.i("HTProtect", "registerTouchEvent " + type + ", " + mode); }

    public static void unregisterTouchEvent() { Log.i("HTProtect", "unregisterTouchEvent"); }

    public static void logOut() {
        Log.i("HTProtect", "logOut");
        receiver.onReceive(2, "logOut");
    }
}
