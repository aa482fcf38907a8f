/*
 * Each test gets a guest from PayFixture.guest, sends one change through the update helper, and
 * compares the manager's getters with the record PayServers holds for that user id. The second
 * start in the first test shows that the change came back from the server and not from the old
 * manager object.
 */
package com.calvilio.user;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import cn.elreza.ko.bnet.user.BnetUserManager;

import com.calvilio.host.PayFixture;
import com.calvilio.host.PayServers;
import com.calvilio.user.sdk.bean.UserInfoEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Nickname, avatar and sex change through BnetUserManager.updateUserInfo (what the account screens call): the
 * logged-in user shows the new values at once and the server keeps them for the next login; a token the server no
 * longer accepts gets code 15 and changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserInfoChangeTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PayFixture.servers(app);
    }

    /**
     * Sets all three fields in one request and blocks until the callback has filled in a code, so
     * callers can read result.code and result.msg directly.
     */
    private static PayFixture.Result update(BnetUserManager manager, String nickname, String headUrl, String sex)
            throws Exception {
        UserInfoEntry change = new UserInfoEntry();
        change.nickName = nickname;
        change.headUrl = headUrl;
        change.sex = sex;
        PayFixture.Result result = new PayFixture.Result();
        manager.updateUserInfo(RuntimeEnvironment.getApplication(), change, result);
        PayFixture.waitFor(() -> result.code != null);
        return result;
    }

    @Test
    public void nicknameAvatarAndSexChangeAndStay() throws Exception {
        BnetUserManager manager = PayFixture.guest(app);
        int id = manager.getLoginUserId();

        // Sex is passed and read back as a string, so the comparisons below are against "2", not a
        // number.
        PayFixture.Result result = update(manager, "Ryu", "http://img.example/avatar7.png", "2");

        assertEquals(0, result.code.intValue());
        assertEquals("Modify userinfo success", result.msg);
        assertEquals("Ryu", manager.getLoginUserNickName());
        assertEquals("http://img.example/avatar7.png", manager.getLoginUserHeardUrl());
        assertEquals("2", manager.getLoginUserSex());

        // A second start with the same stored guest: its values come from logging in again, so
        // they prove the server kept the change.
        BnetUserManager next = PayFixture.guest(app);
        assertEquals(id, next.getLoginUserId());
        assertEquals("Ryu", next.getLoginUserNickName());
        assertEquals("http://img.example/avatar7.png", next.getLoginUserInfo().headUrl);
        assertEquals("2", next.getLoginUserSex());
    }

    @Test
    public void aRefusedTokenChangesNothing() throws Exception {
        BnetUserManager manager = PayFixture.guest(app);
        String before = manager.getLoginUserNickName();
        PayServers.user(manager.getLoginUserId()).token = "changed-on-the-server";

        PayFixture.Result result = update(manager, "Ken", "http://img.example/avatar3.png", "1");

        assertEquals(15, result.code.intValue());
        assertEquals(before, manager.getLoginUserNickName());
        // The server record is checked too, so a change applied locally and refused only
        // afterwards would still fail this test.
        assertEquals(before, PayServers.user(manager.getLoginUserId()).nickname);
    }
}
