// Replacement of the report bus.
package com.eltator.reportbus;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.eltator.reportbus.async.observer.IReportObserver;
import com.eltator.reportbus.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ReportBus {

    public interface i {
        void s();
        void f(String msg);
    }

    private static final ExecutorService SENDER = Executors.newSingleThreadExecutor();
    private static final List<IReportObserver> observers = new ArrayList<>();
    static Context application;
    private static BusDriver driver;
    private static IGameParam gameParam;
    private static String uid, uname;
    private static boolean skipSession;
    private static long sessionTime;

    public static void init(Context context, BusDriver busDriver, i callback) {
        application = context.getApplicationContext();
        driver = busDriver;
        observers.clear();
        skipSession = busDriver.skipSession;
        Logger.debug = busDriver.debug;
        if (busDriver.urlConfig != null) {
            callback.s();
        } else {
            callback.f("no UrlConfig");
        }
    }

    public static void setGameParam(IGameParam param) { gameParam = param; }

    public static void setUserUniqueId(String userId, String userName) {
        uid = userId;
        uname = userName;
    }

    public static void skipSession(boolean skip) { skipSession = skip; }

    public static void setSessionTime(long time) { sessionTime = time; }

    public static void addBusObserver(IReportObserver observer) { observers.add(observer); }

    public static void onBus(String event) { onBus(event, null); }

    public static void onBus(String event, JSONObject params) { send(false, "event", event, "params", params); }

    public static void onIntervalBus(String event, JSONObject params) {
        send(false, "event", event, "params", params, "interval", true);
    }

    public static void onPurchase(String orderId, JSONObject params) {
        send(false, "event", "purchase", "params", params, "order_id", orderId);
    }

    public static void onLine() { send(true, "online", true, "skip_session", skipSession, "session_time", sessionTime); }

    public static void offLine() { send(true, "online", false, "skip_session", skipSession, "session_time", sessionTime); }

    /** Posts the game params, uid, uname and the pairs that are not null; the answer goes to the observers. */
    private static void send(final boolean heart, Object... pairs) {
        final JSONObject report = new JSONObject(gameParam != null ? gameParam.getGameParams() : new HashMap<>());
        try {
            report.putOpt("uid", uid).putOpt("uname", uname);
            for (int k = 0; k < pairs.length; k += 2) {
                report.putOpt((String) pairs[k], pairs[k + 1]);
            }
        } catch (JSONException e) {
            Logger.i(e.getMessage());
        }
        final String url = heart ? driver.urlConfig.heartUrl : driver.urlConfig.eventUrl;
        SENDER.execute(() -> {
            String answer = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setDoOutput(true);
                connection.getOutputStream().write(report.toString().getBytes("UTF-8"));
                answer = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
            } catch (Exception e) {
                Logger.i(url + " failed: " + e);
            }
            final String body = answer;
            new Handler(Looper.getMainLooper()).post(() -> {
                for (IReportObserver observer : observers) {
                    if (heart) {
                        observer.onHeartArrived(body);
                    } else {
                        observer.onDataArrived(body);
                    }
                }
            });
        });
    }
}
