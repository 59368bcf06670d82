/*
 * Checks, one behaviour per test, what the two reporters send to a local LogServer, which dialogs
 * and toasts they show and what they log. Before each test, a fresh server and activity come from
 * ReporterExample.startGame, a media site id is stored, and the bus reporter is created with its
 * first start-up report already taken. next reads named keys of the next request, log joins a
 * tag's messages, and answer logs in with a chosen heartbeat reply.
 */
package com.eltator.logreport.sdk;

import static com.eltator.logreport.sdk.ReporterExample.role;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;

import com.eltator.gamesdk.utils.SPUtils;
import com.eltator.logreport.impl.AbstractReporter;

import logserver.LogServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReporterTest {

    LogServer server;
    Activity activity;
    /**
     * JUnit builds a new instance per test, so these reporters are fresh each time, while static
     * state in ReportBus, TwBaseInfo and the connect SDK carries over between tests.
     */
    AbstractReporter bus = new BusReporter(), dun = new Nethtpdun();
    String startUp;

    @Before
    public void startGame() throws Exception {
        server = new LogServer();
        activity = ReporterExample.startGame(server);
        SPUtils.put(activity, SPUtils.MEDIA_SITE_ID, "m9");
        bus.onCreateReport(activity, null);
        startUp = next("event");
    }

    /** Logs in, and waits until the heartbeat's answer is handled. */
    void answer(String reply) throws Exception {
        server.heartReply = reply;
        bus.onLoginResult("hero", "u1");
        // Polls up to 50 times, 100 ms apart, for a ReportBus log line with heart: followed by the
        // reply, idling the main looper each round so the posted answer runs. After about five
        // seconds it returns without failing.
        for (int k = 0; k < 50 && !log("ReportBus").contains("heart:" + reply); k++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    String log(String tag) {
        String log = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Drops everything from the first ", {" on, so messages ending in a JSON object
            // compare by their text alone; a tag never logged gives an empty string.
            log += item.msg.replaceAll(", \\{.*", "") + "\n";
        }
        return log;
    }

    String next(String keys) throws Exception {
        JSONObject report = ReporterExample.next(server);
        String values = "";
        // Values are joined by single spaces. A missing key gives null through opt, and an empty
        // value leaves two spaces in a row, as the start-up test's three signature fields show.
        for (String key : keys.split(" ")) {
            values += report.opt(key) + " ";
        }
        return values.trim();
    }

    /**
     * The second create's start-up report carries the common params. Absent meta-data keys read
     * null, and the signature digests are empty, which GetSingInfoUtils returns only when
     * computing one throws. appVersionCode is 0 because startGame sets only versionName.
     */
    @Test
    public void startUpSendsNineOnTheFirstStartAndTenWithTheCommonParamsLater() throws Exception {
        new BusReporter().onCreateReport(activity, null);
        assertEquals("9 10 1001 app-key 4.7.9 4.7.9 479 7 null null null null    android 2.1.0 2.1.0 0 m9", startUp + " " + next(
                "event appid app_key kdVersion sdkversion sdkVersionCode mtype agent_id placeid assets_agent_id assets_placeid"
                        + " signatureMD5 signatureSHA1 signatureSHA256 os version appVersion appVersionCode media_site_id"));
    }

    @Test
    public void loginGoesOnlineWithTheUserAndLogoutOffline() throws Exception {
        bus.onLoginResult("hero", "u1");
        bus.onLogoutResult();
        assertEquals("/sdk/heart u1 hero true /sdk/heart false", next("path uid uname online") + " " + next("path online"));
    }

    /**
     * Both answers run in one test, so the second assert reads the newest dialog. A nameFcm inside
     * antiOauthContent brings up the 实名认证 dialog, while a bare msge shows the notice with that
     * text.
     */
    @Test
    public void dialogAnswerOpensAuthenticationWithNameFcmElseTheNotice() throws Exception {
        answer("{\"playero\":\"dialog\",\"wrapper\":{\"antiOauthContent\":{\"nameFcm\":\"x\"}}}");
        assertEquals("实名认证", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        answer("{\"playero\":\"dialog\",\"wrapper\":{\"msge\":\"rest\"}}");
        assertEquals("rest", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /**
     * user_logout shows up as TwAPI's log line plus one toast. app_logout shows a second toast and
     * leaves a main-looper task due 6000 ms from the current uptime as the next one scheduled.
     */
    @Test
    public void logoutAnswersToastAndLogTheUserOutOrExitSixSecondsLater() throws Exception {
        answer("{\"playero\":\"user_logout\"}");
        assertEquals("user logged out\n", log("TwAPI"));
        assertEquals(1, ShadowToast.shownToastCount());
        answer("{\"playero\":\"app_logout\"}");
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(SystemClock.uptimeMillis() + 6000, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
    }

    /**
     * The 120000 ms session keeps skipping off for the first login's heartbeat. Its answer,
     * skipSession 1, turns skipping on for the second login's heartbeat, whose unreadable answer
     * shows neither a toast nor a dialog.
     */
    @Test
    public void skipSessionAnswerTurnsSkippingOnAndAnUnreadableOneDoesNothing() throws Exception {
        bus.onReport("SDK_SESSION", new JSONObject("{\"SDK_SESSION\":120000}"));
        answer("{\"skipSession\":1}");
        answer("not json");
        assertEquals("false true", next("skip_session") + " " + next("skip_session"));
        assertNull(ShadowToast.getLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Reports are read in order: the login heartbeat with skipping on at 60000 ms, then 120000 ms
     * with skipping off, then 30000 ms, under a minute, with skipping on. The last report still
     * shows 30000 and true, so the string "soon" changed neither value.
     */
    @Test
    public void sessionSettingSkipsUnderAMinuteAndPutsTheUserOnlineAgain() throws Exception {
        bus.onLoginResult("hero", "u1");
        bus.onReport("SDK_SESSION", new JSONObject("{\"SDK_SESSION\":120000}"));
        bus.onReport("SDK_SESSION", new JSONObject("{\"SDK_SESSION\":30000}"));
        bus.onReport("SDK_SESSION", new JSONObject("{\"SDK_SESSION\":\"soon\"}"));
        bus.onLogoutResult();
        String sessions = "";
        for (int k = 0; k < 4; k++) {
            sessions += next("skip_session session_time") + " ";
        }
        assertEquals("true 60000 false 120000 true 30000 true 30000 ", sessions);
    }

    @Test
    public void purchaseSendsTheOrderIdApartFromTheParams() throws Exception {
        bus.onReport("SDK_PURCHASE", new JSONObject("{\"SDK_PURCHASE_ID\":\"o7\",\"amount\":6}"));
        assertEquals("purchase o7 {\"amount\":6}", next("event order_id params"));
    }

    /**
     * SDK_HEARD before login sends nothing, so the first report is level_up's event trace; after
     * that, the login and the second SDK_HEARD each send a heartbeat.
     */
    @Test
    public void keepAliveSendsAHeartbeatOnlyOnceLoggedIn() throws Exception {
        bus.onReport("SDK_HEARD", null);
        bus.onReport("level_up", null);
        bus.onLoginResult("hero", "u1");
        bus.onReport("SDK_HEARD", null);
        assertEquals("/sdk/event_trace /sdk/heart /sdk/heart", next("path") + " " + next("path") + " " + next("path"));
    }

    @Test
    public void otherActionsAndIntervalReportsAreForwarded() throws Exception {
        bus.onReport("level_up", new JSONObject("{\"level\":3}"));
        bus.onIntervalReport("play_time", new JSONObject("{\"minutes\":5}"));
        assertEquals("level_up {\"level\":3} null", next("event params interval"));
        assertEquals("play_time {\"minutes\":5} true", next("event params interval"));
    }

    /**
     * Calls made before onCreateReport, with a null activity or with null data leave no HTProtect
     * line, and the role receiver's info reaches the GameSdk log. A non-numeric server id such as
     * S1 throws the expected NumberFormatException.
     */
    @Test(expected = NumberFormatException.class)
    public void antiCheatStartsAndEnteringTheGameSetsTheRoleWithANumericServerIdAndExitingLogsOut() {
        dun.submitExtendData(activity, role(3, "12"));
        dun.onCreateReport(activity, null);
        dun.submitExtendData(null, role(3, "12"));
        dun.submitExtendData(activity, null);
        dun.submitExtendData(activity, role(3, "12"));
        dun.submitExtendData(activity, role(3, ""));
        dun.submitExtendData(activity, role(5, "12"));
        assertEquals("init appId = A-001\nsetRoleInfo r1, Hero, player@example.com, S1, 12\nregisterTouchEvent 1, 1\n"
                + "setRoleInfo r1, Hero, player@example.com, S1, 0\nregisterTouchEvent 1, 1\nlogOut\n", log("HTProtect"));
        assertTrue(log("GameSdk").contains("dun info: role r1 on server 12"));
        dun.submitExtendData(activity, role(3, "S1"));
    }

    /**
     * A reporter that was never created logs nothing on logout; logOut and unregisterTouchEvent
     * follow only after onCreateReport has run init.
     */
    @Test
    public void logoutLogsOutAndUnregistersTouchOnceInitAnswered() {
        new Nethtpdun().onLogoutResult();
        dun.onCreateReport(activity, null);
        dun.onLogoutResult();
        assertEquals("init appId = A-001\nlogOut\nunregisterTouchEvent\n", log("HTProtect"));
    }
}
