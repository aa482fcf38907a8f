/*
 * Sends requests through KORequest and KORequestWorker to the loopback server and checks the order
 * of callbacks. setUp inits NetWorkManager and starts the server. reset runs before and after each
 * test, and tearDown also clears the DES key so a key set by one test does not carry into the
 * next. Recorder turns each SimpleRequestCallback hook into a word in events and keeps the last
 * response and error code. waitForEnd and requestServerConfigs poll for up to 10 s while idling
 * the main looper, so callbacks posted to it run.
 */
package cn.elreza.ko.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import cn.elreza.ko.util.EncryptUtils;
import cn.elreza.stub.server.LoopbackServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's HTTP layer (KORequest + KORequestWorker on Volley) against the loopback server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KORequestWorkerTest {

    /** Records what a request ended with. */
    static final class Recorder<T> extends SimpleRequestCallback<T> {
        /**
         * One word per hook in call order, compared as the list's toString, for example [start,
         * succeed, end].
         */
        final List<String> events = new ArrayList<String>();
        /**
         * Stays null when only onRequestError fires.
         */
        Response<T> response;
        int errorCode;

        @Override
        public void beforeRequestStart() {
            events.add("start");
        }

        @Override
        public void onResponseSucceed(Response<T> r) {
            events.add("succeed");
            response = r;
        }

        @Override
        public void onResponseFailure(Response<T> r) {
            events.add("failure");
            response = r;
        }

        @Override
        public void onRequestError(int code, String msg) {
            events.add("error");
            errorCode = code;
        }

        @Override
        public void afterResponseEnd() {
            events.add("end");
        }
    }

    public static class Echo {
        /**
         * Field names match the request parameters the echo route copies into its reply. gameID is
         * sent as the int 100011 and read back as the string "100011".
         */
        public String gameID;
        public String token;
    }

    private Context context;
    private LoopbackServer server;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        NetWorkManager.getInstance().init(context);
        server = LoopbackServer.start();
        LoopbackServer.reset();
    }

    @After
    public void tearDown() {
        LoopbackServer.reset();
        EncryptUtils.setDesKey(null);
    }

    private static void waitForEnd(Recorder<?> cb) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!cb.events.contains("end") && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The message lists the events seen, which tells where a request stopped.
        assertTrue("request did not end: " + cb.events, cb.events.contains("end"));
    }

    /** Asks for the server configs as the start does and waits for the end: the status it ends with. */
    private int requestServerConfigs() throws Exception {
        // Integer.MIN_VALUE means no status yet. If none comes within 10 s it is returned, and the
        // caller's assertEquals(0, ...) fails showing it.
        final int[] finished = {Integer.MIN_VALUE};
        ServerConfigsManager.requestServerConfigs(context, status -> finished[0] = status);
        long end = System.currentTimeMillis() + 10000;
        while (finished[0] == Integer.MIN_VALUE && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return finished[0];
    }

    /** The start chain's first call: the server config list, fetched from the config host by name. */
    @Test
    public void serverConfigsComeFromTheConfigServer() throws Exception {
        // No route is registered in this test, yet the config comes back with status 0 and both
        // hosts set to the server's base URL.
        assertEquals(0, requestServerConfigs());
        assertEquals(server.baseUrl(), ServerConfigsManager.getServerConfigs().apiHost);
        assertEquals(server.baseUrl(), ServerConfigsManager.getServerConfigs().snsKoboxServer);
        // The first request recorded is the config fetch: a GET sent to the config host by name.
        LoopbackServer.Request seen = LoopbackServer.requests().get(0);
        assertEquals("emres.gamehub.example", seen.host);
        assertEquals("GET", seen.method);
    }

    /** A config that leaves addresses out keeps an address for each of them: the start goes on with them. */
    @Test
    public void aServerConfigWithoutSomeAddressesKeepsTheOthers() throws Exception {
        // The config names only api_url.
        LoopbackServer.register("url_config.js", req -> LoopbackServer.Reply.ok("{\"api_url\":\"" + server.baseUrl() + "\"}"));
        assertEquals(0, requestServerConfigs());
        assertEquals(server.baseUrl(), ServerConfigsManager.getServerConfigs().apiHost);
        // The addresses the config left out are still set.
        assertNotNull(ServerConfigsManager.getServerConfigs().searchServer);
        assertNotNull(ServerConfigsManager.getServerConfigs().downloadServer);
    }

    /** Encrypted JSON params go out, the server's encrypted envelope is decrypted and parsed into the DTO. */
    @Test
    public void encryptedRequestAndResponseRoundTrip() throws Exception {
        // Set before the route and the request, so both ends use the same key.
        EncryptUtils.setDesKey("k0box-t3st-key");
        LoopbackServer.register("echo.fcg", req -> {
            Echo e = new Echo();
            e.gameID = req.param("gameID");
            e.token = req.param("token");
            return LoopbackServer.Reply.ok(e).encrypted();
        });
        KORequest request = new KORequest("http://api.gamehub.example", 80, "tv", "echo.fcg");
        request.put("gameID", 100011);
        // The token's '+' must come back as '+', not as a space, after the trip through the
        // server.
        request.putAsGET("token", "t+1");
        Recorder<Echo> cb = new Recorder<Echo>();
        new KORequestWorker<Echo>().doPostRequest(context, request, Echo.class, cb);
        waitForEnd(cb);

        assertEquals("[start, succeed, end]", cb.events.toString());
        assertEquals("100011", cb.response.data.gameID);
        assertEquals("t+1", cb.response.data.token);
        // The parameter named KORequest.JSON_PARAM_NAME, as the server received it, must not hold
        // the gameID in plain text.
        String sent = LoopbackServer.requests().get(0).param(KORequest.JSON_PARAM_NAME);
        assertTrue("params are sent encrypted: " + sent, !sent.contains("100011"));
    }

    /** An HTTP error status ends in onRequestError, with no parsed response. */
    @Test
    public void serverErrorEndsInRequestError() throws Exception {
        LoopbackServer.register("getArenaHome.do", req -> LoopbackServer.Reply.http(500));
        KORequest request = new KORequest("http://sns.tvservice.example", "tv/sns", "getArenaHome.do");
        request.isParamRequireEncrypt = false;
        Recorder<Object[]> cb = new Recorder<Object[]>();
        new KORequestWorker<Object[]>(false).doPostRequest(context, request, Object[].class, cb);
        waitForEnd(cb);

        assertEquals("[start, error, end]", cb.events.toString());
        // Neither the succeed nor the failure hook ran, so response is still null.
        assertNull(cb.response);
    }

    /** A non-zero status in the envelope is a failure response carrying the server's code. */
    @Test
    public void unknownEndpointIsANoDataFailure() throws Exception {
        // No route is registered for this endpoint. The server's answer still reaches
        // onResponseFailure, with the no-data code.
        KORequest request = new KORequest("http://api.gamehub.example", "tv", "nothing_here.do");
        request.isParamRequireEncrypt = false;
        Recorder<Object> cb = new Recorder<Object>();
        new KORequestWorker<Object>(false).doGetRequest(context, request, Object.class, cb);
        waitForEnd(cb);

        assertEquals("[start, failure, end]", cb.events.toString());
        assertEquals(Response.RESULT_NO_DATA, cb.response.code);
    }
}
