/*
 * Drives both reporters through one game session against a local LogServer, which prints each
 * request, and asserts nothing. startGame points the report bus at that server and seeds the
 * package info, meta-data, static base info, activity and stored account that the reports draw on;
 * ReporterTest reuses it and role. Each step that posts a report is followed by next, so reports
 * are taken in order and each answer is handled before the next step.
 */
package com.eltator.logreport.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.eltator.game.sdk.TWUserExtraData;
import com.eltator.game.sdk.connect.TwConnectSDK;
import com.eltator.gamesdk.net.status.TwBaseInfo;
import com.eltator.gamesdk.utils.SPUtils;
import com.eltator.logreport.impl.AbstractReporter;

import logserver.LogServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** The game SDK's part: it fills what the game holds, then creates the reporters and calls their steps. */
@RunWith(RobolectricTestRunner.class)
public class ReporterExample {

    static Activity startGame(LogServer server) {
        // Set before any reporter is created, because UrlConfig reads it in its constructor and
        // puts this server's scheme, host and port in place of those of its URLs.
        System.setProperty("reportbus.server", server.url());
        Activity activity = Robolectric.setupActivity(Activity.class);
        PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
        info.versionName = "2.1.0";
        Bundle metaData = info.applicationInfo.metaData = new Bundle();
        metaData.putInt("ELTATOR_CHANNELID", 7);
        metaData.putString("nethtpdun_appId", "A-001");
        metaData.putString("nethtpdun_gameKey", "game-key");
        TwBaseInfo.gAppId = "1001";
        TwBaseInfo.gAppKey = "app-key";
        TwConnectSDK.getInstance().setActivity(activity);
        SPUtils.put(activity, "eltator_account", "player@example.com");
        return activity;
    }

    /**
     * Only the data type and server id vary. ReporterTest expects type 3 to set the HTProtect role
     * and type 5 to log out, an empty id to be sent as 0, and a non-numeric id to throw
     * NumberFormatException.
     */
    static TWUserExtraData role(int dataType, String serverId) {
        TWUserExtraData role = new TWUserExtraData();
        role.setDataType(dataType);
        role.setRoleID("r1");
        role.setRoleName("Hero");
        role.setServerName("S1");
        role.setServerID(serverId);
        return role;
    }

    /** Runs the main looper until the log server has the next report, then its answer. */
    static JSONObject next(LogServer server) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String report = server.take();
        // The sender thread reads the answer only after the server has queued the report, and then
        // posts its handling to the main looper; this real wait lets that post arrive before idle
        // runs it.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        // Splits "PATH BODY" at the first space. The body is parsed from the space on, since
        // JSONObject skips leading whitespace, and the path is added under key path, so
        // "/sdk/heart {}" gives {"path":"/sdk/heart"}. A take that timed out gives null here and
        // throws NullPointerException, and a body key named path is overwritten.
        return new JSONObject(report.substring(report.indexOf(' '))).put("path", report.substring(0, report.indexOf(' ')));
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        LogServer server = new LogServer();
        Activity activity = startGame(server);
        AbstractReporter bus = new BusReporter();
        AbstractReporter dun = new Nethtpdun();
        bus.onCreateReport(activity, null);
        dun.onCreateReport(activity, null);
        next(server);
        bus.onLoginResult("hero", "u42");
        next(server);
        bus.onReport("SDK_PURCHASE", new JSONObject("{\"SDK_PURCHASE_ID\":\"order-7\",\"amount\":6}"));
        next(server);
        bus.onReport("level_up", new JSONObject("{\"level\":3}"));
        next(server);
        bus.onIntervalReport("play_time", new JSONObject("{\"minutes\":5}"));
        next(server);
        dun.submitExtendData(activity, role(3, "12"));
        // The log server answers the offline heartbeat by logging the user out.
        server.heartReply = "{\"playero\":\"user_logout\"}";
        bus.onLogoutResult();
        dun.onLogoutResult();
        next(server);
    }
}
