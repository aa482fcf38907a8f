/*
 * Drives BnetUserManager's guest sign-in against the loopback servers and tells registering from
 * logging in by counting the requests LoopbackServer recorded under each name. The first start
 * must send one regit.do, the next must reuse that guest, and a token changed on the server must
 * end autoLogin with code 15 and no new guest.
 */
package com.calvilio.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.stub.server.LoopbackServer;

import com.calvilio.host.PayFixture;
import com.calvilio.host.PayServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A new device registers a guest and logs in with it; the next start logs the stored guest in again instead of
 * registering another one. A token the server does not accept leaves the user logged out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GuestAccountTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PayFixture.servers(app);
    }

    /**
     * Matches the request name exactly over every request recorded so far, so the counts below add
     * up across both starts in a test.
     */
    private static long count(String name) {
        return LoopbackServer.requests().stream().filter(r -> r.name.equals(name)).count();
    }

    @Test
    public void registersAGuestThenLogsTheStoredGuestInAgain() throws Exception {
        BnetUserManager first = PayFixture.guest(app);
        assertTrue(first.isLogin());
        assertTrue(first.isGusetAccount());
        int id = first.getLoginUserId();
        assertNotNull("the server knows the guest", PayServers.user(id));
        assertEquals("guest" + id, first.getLoginUserNickName());
        assertEquals(1, count("regit.do"));

        BnetUserManager second = PayFixture.guest(app);
        assertSame("one manager for the app", second, BnetUserManager.loadCachedAccount());
        assertEquals(id, second.getLoginUserId());
        assertEquals("no second guest", 1, count("regit.do"));
        // One login.do over both starts means the registering start sent none; only the second
        // start logged in, with the stored guest.
        assertEquals(1, count("login.do"));
    }

    @Test
    public void aRefusedTokenLeavesTheUserLoggedOut() throws Exception {
        int id = PayFixture.guest(app).getLoginUserId();
        // The token the device stored no longer matches the server's copy.
        PayServers.user(id).token = "changed-on-the-server";

        BnetUserManager manager = PayFixture.newManager(app);
        PayFixture.Result result = new PayFixture.Result();
        manager.autoLogin(result);
        // autoLogin answers through the callback, so the test waits until a code has arrived.
        PayFixture.waitFor(() -> result.code != null);

        assertEquals(15, result.code.intValue());
        assertFalse(manager.isLogin());
        assertEquals(1, count("regit.do"));
    }
}
