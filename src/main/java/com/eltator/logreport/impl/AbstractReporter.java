/*
 * Gives every reporting hook an empty default, so a subclass overrides only the steps it reports.
 * Calling any hook here, in any order, before onCreateReport or with null arguments, does nothing
 * unless a subclass adds behaviour.
 */
package com.eltator.logreport.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.eltator.game.sdk.TWUserExtraData;

import org.json.JSONObject;

/**
 * Describe: 上报插件基类，游戏 SDK 调用的每一步本身什么也不做
 */
public abstract class AbstractReporter {

    public void onCreateReport(Context context, Bundle saveData) {}

    public void onLoginResult(String uname, String userid) {}

    public void onLogoutResult() {}

    public void onReport(String action, JSONObject paramsJsObj) {}

    public void onIntervalReport(String action, JSONObject paramsJsObj) {}

    public void submitExtendData(Activity activity, TWUserExtraData userExtraData) {}
}
