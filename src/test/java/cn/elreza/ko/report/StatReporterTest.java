/*
 * Checks that stat events built by ReportEvent and sent through StatReporter arrive at the
 * loopback server, each carrying the built-in params, and that the host's start-up sends its own
 * launch event. Each test starts the server and clears its recorded requests before acting, and
 * tearDown clears them again, so a request count never includes another test's requests. Requests
 * are sent off the test thread, so waitForRequests polls the server's list while driving the main
 * looper.
 */
package cn.elreza.ko.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import cn.elreza.ko.net.NetWorkManager;
import cn.elreza.ko.plugin.framework.manager.PluginsManager;
import cn.elreza.stub.server.LoopbackServer;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Stat reporting as the application sets it up (built-in params, init, configServer), against the loopback server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatReporterTest {

    @After
    public void tearDown() {
        // Only the recorded requests are cleared here; the server is left running.
        LoopbackServer.reset();
    }

    /**
     * Polls every 10 ms for up to 10 s, idling the main looper each turn so callbacks posted there
     * can run. It returns the list even when fewer than count arrived, so the caller's size
     * assertion is what fails: with count 2 and one request after 10 s, the list has one element.
     */
    private static List<LoopbackServer.Request> waitForRequests(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (LoopbackServer.requests().size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return LoopbackServer.requests();
    }

    /** Ordinary events wait for an immediate one; each goes out with built-in params and its own params as info. */
    @Test
    public void eventsReachTheStatServer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NetWorkManager.getInstance().init(context);
        LoopbackServer server = LoopbackServer.start();
        // Clearing right after start drops requests left over from an earlier test.
        LoopbackServer.reset();
        ReportData data = new ReportData();
        data.channel = "Default";
        data.platform = "android";
        data.version = "14";
        // These three values are expected back as the request's channel, versionPlat and os
        // params.
        ReportEvent.setBuiltinParams(data);
        StatReporter.init(context, "statkey", "Default");
        StatReporter.configServer(server.baseUrl(), "");

        ReportEvent launch = ReportEvent.create("Launch");
        launch.addParam("mac", "00:11");
        StatReporter.report(context, launch);
        // The 300 ms pause and looper idle give a queued event time to go out; zero requests shows
        // the ordinary Launch event is held back rather than sent at once.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, LoopbackServer.requests().size());

        // The error report is the immediate event here: after it, both the held Launch event and
        // the error are expected, two requests in all.
        StatReporter.reportError(context, "boom");
        List<LoopbackServer.Request> seen = waitForRequests(2);
        assertEquals(2, seen.size());
        // The two requests may arrive in either order, so the Launch one is picked by its eventID.
        LoopbackServer.Request first = seen.get(0).param("eventID").equals("Launch") ? seen.get(0) : seen.get(1);
        assertEquals("/wc4/eventStatReport.do", first.path);
        assertEquals("Default", first.param("channel"));
        assertEquals("14", first.param("versionPlat"));
        assertEquals("android", first.param("os"));
        // The event's own params travel as a JSON object in the info param, so mac is read back
        // out of it.
        assertEquals("00:11", new JSONObject(first.param("info")).getString("mac"));
        // eventTime must be one or more digits and nothing else.
        assertTrue(first.param("eventTime").matches("\\d+"));
    }

    /** The host's launch event reaches the stat server with its device info (quotes, spaces) whole. */
    @Test
    public void hostLaunchReachesTheStatServer() throws Exception {
        LoopbackServer.start();
        LoopbackServer.reset();
        // Only the host's start-up runs here, with no StatReporter setup by the test, and exactly
        // one host_launch request is expected.
        PluginsManager.getInstance().applicationOnCreate(RuntimeEnvironment.getApplication());
        List<LoopbackServer.Request> seen = waitForRequests(1);
        assertEquals(1, seen.size());
        assertEquals("host_launch", seen.get(0).param("eventID"));
        // info is parsed as JSON, so the host name's space must survive encoding for getString to
        // match.
        assertEquals("KO Arena", new JSONObject(seen.get(0).param("info")).getString("hostName"));
    }
}
