/*
 * Connects the SDK's lifecycle and report calls to ReportBus. The first onCreateReport builds the
 * bus driver and installs GameParam as the common parameters. It also applies the session
 * settings, registers an observer for data and heartbeat replies, and a second later sends a
 * first-launch or relaunch event. Login and logout switch the bus online and offline, and isLogin
 * keeps that state so later session and heartbeat reports re-announce online status only for a
 * logged-in user. onReport routes three special action names to session, purchase and heartbeat
 * handling and forwards every other action unchanged, while heartbeat replies can open dialogs,
 * log the user out or end the process.
 */
package com.eltator.logreport.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.eltator.game.sdk.connect.TwConnectSDK;
import com.eltator.gamesdk.TwAPI;
import com.eltator.gamesdk.dialog.TwAntiOauthNoticeDialog;
import com.eltator.gamesdk.dialog.TwAuthenticationDialog;
import com.eltator.gamesdk.log.Log;
import com.eltator.gamesdk.net.model.AntiOauthContent;
import com.eltator.gamesdk.statistics.util.ToastUtils;
import com.eltator.gamesdk.utils.JsonUtils;
import com.eltator.gamesdk.utils.SPUtils;
import com.eltator.gamesdk.utils.TwLogUtils;
import com.eltator.logreport.impl.AbstractReporter;
import com.eltator.reportbus.BusDriver;
import com.eltator.reportbus.ReportBus;
import com.eltator.reportbus.async.observer.IReportObserver;
import com.eltator.reportbus.util.Logger;
import com.eltator.reportbus.util.UrlConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * **************************************************************************
 * Describe: 上报框架
 * <p>
 * <p>
 * **************************************************************************
 */
public final class BusReporter extends AbstractReporter {

    /**
     * Set by the first onCreateReport so later calls skip building the bus, the observer and the
     * launch event again; it is never reset.
     */
    private boolean isInit;
    /**
     * True between onLoginResult and onLogoutResult; SDK_SESSION and SDK_HEARD reports call
     * ReportBus.onLine only while it holds.
     */
    private boolean isLogin = false;
    /**
     * Session settings applied in onCreateReport and replaced by an SDK_SESSION report;
     * sessionTime is in milliseconds, since onReport compares it with 60 * 1000 as one minute.
     */
    private boolean skipSession = true;  //默认跳过 session
    private long sessionTime = 60 * 1000; //默认为1分钟

    public BusReporter() {

    }

    /**
     * The driver is built with debug on, memory cache skipped, session skipping on, and the event
     * and heartbeat URLs; the init outcome is only logged, so a failure does not stop the rest of
     * onCreateReport.
     */
    private void initBusReporter(final Context context) {

        Log.e("GameSdk", "initBusReporter");

        BusDriver busDriver = new BusDriver.Builder()
                .setDebug(true)
                .skipMemoryCache(true)
                .setSkipSession(true)
                .setUrlConfig(UrlConfig.createUriConfig(
                        "https://log.gamevendor.example/sdk/event_trace",
                        "https://log.gamevendor.example/sdk/heart"))
                .build();


        ReportBus.init(context, busDriver, new ReportBus.i() {
            @Override
            public void s() {
                Log.e("GameSdk", "BusReporter 初始化成功");
                Logger.i("BusReporter 初始化成功");
            }

            @Override
            public void f(String msg) {
                Log.e("GameSdk", "BusReporter 初始化失败 = " + msg);
                TwLogUtils.i(msg);
            }
        });

    }

    /**
     * super runs on every call, but everything after the isInit check runs once per instance.
     */
    public void onCreateReport(final Context context, Bundle saveData) {
        super.onCreateReport(context, saveData);
        if (isInit) return;
        isInit = true;

        //配置参数
        initBusReporter(context);

        //设置公共参数
        ReportBus.setGameParam(new GameParam());

        //默认跳过 session
        ReportBus.skipSession(skipSession);
        // These apply the current fields, which hold true and one minute unless an SDK_SESSION
        // report changed them first.
        ReportBus.setSessionTime(sessionTime);

        // Main-thread handler shared by the heartbeat observer and the delayed launch event, so
        // the exit timer and the launch report both run on the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());

        ReportBus.addBusObserver(new IReportObserver() {

            @Override
            public void onDataArrived(String s) {
                Logger.i("ReportBus :" + s);
            }

            @Override
            public void onHeartArrived(final String s) {
                // A reply is acted on only if the current SDK activity is an Activity that is not
                // finishing and the JSON parsed into a HeartResult; a null reply is only logged.
                if (s != null) {
                    Context context = TwConnectSDK.getInstance().getActivity();
                    HeartResult heart = (HeartResult) JsonUtils.fromJson(s, HeartResult.class);
                    if (context != null && context instanceof Activity) {
                        final Activity activity = (Activity) context;
                        if (!activity.isFinishing() && heart != null) {

                            // A heartbeat can only turn session skipping on; any value other than
                            // 1 leaves the current setting, so turning it off again takes an
                            // SDK_SESSION report.
                            if (heart.getSkipSession() == 1) {
                                ReportBus.skipSession(true);
                            }

                            // playero selects the action: "dialog" shows a dialog, "user_logout"
                            // shows a toast and logs the user out, and "app_logout" shows a toast
                            // and then ends the process.
                            if (!TextUtils.isEmpty(heart.getPlayero())) {
                                if (heart.getPlayero().equals("dialog")) {
                                    if (heart.getWrapper() != null) {
                                        AntiOauthContent antiOauthContent = heart.getWrapper().getAntiOauthContent();
                                        // A non-empty name field opens the authentication dialog;
                                        // otherwise the notice dialog shows the wrapper's content
                                        // and message, even when that content is null.
                                        if (antiOauthContent != null && !TextUtils.isEmpty(antiOauthContent.getNameFcm())) {
                                            TwAuthenticationDialog.show(activity, false);
                                        } else {
                                            TwAntiOauthNoticeDialog.show(activity, antiOauthContent, heart.getWrapper().getMsge());
                                        }
                                    }
                                } else if (heart.getPlayero().equals("user_logout")) {
                                    ToastUtils.toastLongShow(activity, "亲爱的玩家，您好！账号异常，如有需要请联系客服");
                                    TwAPI.getInstance().logout(activity);
                                } else if (heart.getPlayero().equals("app_logout")) {
                                    ToastUtils.toastLongShow(activity, "亲爱的玩家，您好！账号异常，如有需要请联系客服");
                                    // The six-second delay leaves the long toast on screen before
                                    // System.exit(0) ends the process.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            System.exit(0);
                                        }
                                    }, 6 * 1000);
                                } else if (heart.getPlayero().equals("passportCheck")) {
                                }
                            }
                        }
                    }

                }

                Logger.i("heart:" + s);

            }
        });


        // One second after setup, the stored flag picks the event, and it reads true when absent:
        // the first start sends "9" and saves false, so every later start sends "10".
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                boolean isFirstStart = (boolean) SPUtils.get(context, "SDK_FLAG_FIRST_START", true);
                if (isFirstStart) {
                    //首次激活
                    ReportBus.onBus("9");
                    SPUtils.put(context, "SDK_FLAG_FIRST_START", false);
                } else {
                    //重新启动
                    ReportBus.onBus("10");
                }
            }
        }, 1000);


    }

    @Override
    public void onLoginResult(String uname, String userid) {
        super.onLoginResult(uname, userid);
        Logger.i("uid :" + userid);
        // The user id and name are set on the bus before it goes online, so the online call has
        // them.
        ReportBus.setUserUniqueId(userid, uname);
        ReportBus.onLine();
        isLogin = true;
    }

    @Override
    public void onLogoutResult() {

        super.onLogoutResult();
        // Takes the bus offline; with isLogin false, later session and heartbeat reports no longer
        // bring it back online.
        ReportBus.offLine();
        isLogin = false;
    }

    @Override
    public void onReport(final String action, JSONObject paramsJsObj) {
        super.onReport(action, paramsJsObj);

        // For example, a value of 30000 gives skipSession true because it is under 60000, and
        // 120000 turns skipping off with a two-minute session. A missing or non-numeric value
        // throws before sessionTime is assigned, so both fields keep their old values.
        if ("SDK_SESSION".equals(action) && paramsJsObj != null) {
            Logger.i("SDK_SESSION");

            try {
                sessionTime = paramsJsObj.getLong("SDK_SESSION");
                Logger.i("SDK_SESSION_TIME = " + sessionTime);
                skipSession = sessionTime < 60 * 1000;  //SDK 默认为true
                ReportBus.skipSession(skipSession);
                ReportBus.setSessionTime(sessionTime);
                // A logged-in user is announced online again after the new session settings are
                // set.
                if (isLogin) {
                    ReportBus.onLine();
                }
            } catch (JSONException e) {
                Logger.i(e.getMessage());
            }
        } else if ("SDK_PURCHASE".equals(action)) {
            Logger.i("SDK_PURCHASE");
            if (paramsJsObj != null) {
                String key = "SDK_PURCHASE_ID";
                // optString gives "" when the key is absent. The id is removed from the caller's
                // own JSONObject, so only the remaining fields go to onPurchase as parameters. A
                // null object sends nothing.
                String orderID = paramsJsObj.optString(key);
                paramsJsObj.remove(key);
                ReportBus.onPurchase(orderID, paramsJsObj);
            }
        } else if ("SDK_HEARD".equals(action)) {
            // SDK_HEARD sends no event of its own; it only refreshes online status and is ignored
            // while logged out.
            if (isLogin) {
                ReportBus.onLine();
            }
        } else {
            // Any other action name goes to onBus with its parameters, which may be null.
            ReportBus.onBus(action, paramsJsObj);
        }

    }

    @Override
    public void onIntervalReport(String action, JSONObject paramsJsObj) {
        super.onIntervalReport(action, paramsJsObj);

        // Interval reports pass straight to onIntervalBus with no action-specific handling.
        ReportBus.onIntervalBus(action, paramsJsObj);

    }

}
