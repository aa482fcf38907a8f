/*
 * Sets up the pay servers through PayFixture, logs in a guest and calls the currency SDK's bag and
 * K-code methods directly. Each call reports through an Answer, and the helpers wait on its done
 * flag because replies arrive on other threads. count looks up a product in a bag. The one test
 * reads products 133 and 134 before and after each redemption.
 */
package com.calvilio.currency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import cn.elreza.ko.bnet.user.BnetUserManager;

import com.calvilio.callback.StatusJsonCallback;
import com.calvilio.currency.sdk.CalviLioCurrency;
import com.calvilio.currency.sdk.bean.Bag;
import com.calvilio.currency.sdk.bean.Product;
import com.calvilio.host.PayFixture;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The bag of a new user holds no coins and no tickets; a K-code the server does not know is refused (1010), one it
 * knows (from its data file) credits the bag once, and using it again is refused as used (1011).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BagAndKCodeTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Resets the loopback server and installs the pay handlers before each test. It also sets
        // the device id and DES key, and initialises networking.
        PayFixture.servers(app);
    }

    /** What a StatusJsonCallback got: a bag, or a failure code. */
    static final class Answer extends StatusJsonCallback<Bag> {
        Bag bag;
        /**
         * Stays null until onFail runs; bag likewise stays null until onSuccess.
         */
        Integer failure;

        @Override
        public void onSuccess(String raw, Bag result) {
            bag = result;
        }

        @Override
        public void onFail(int code, String msg) {
            failure = code;
        }

        /**
         * Either callback ends the wait, so a failure does not leave waitFor spinning until its 10
         * s limit.
         */
        boolean done() {
            return bag != null || failure != null;
        }
    }

    /**
     * -1 marks a product absent from the bag. The asserts for 0 therefore also require the product
     * to be listed.
     */
    private static int count(Bag bag, int productID) {
        for (Product product : bag.products) {
            if (product.productID == productID) {
                return product.count;
            }
        }
        return -1;
    }

    /**
     * Fails the test with the server's failure code in the message when the bag request is
     * refused.
     */
    private Bag bag(BnetUserManager user) throws Exception {
        Answer answer = new Answer();
        CalviLioCurrency.getInstance().getMyBag(app, user.getLoginUserId(), user.getLoginUserToken(), 0, answer);
        PayFixture.waitFor(answer::done);
        assertNotNull("bag answered, failure " + answer.failure, answer.bag);
        return answer.bag;
    }

    /**
     * Returns the Answer without checking it, so callers can read either the bag or the failure
     * code.
     */
    private Answer redeem(BnetUserManager user, String code) throws Exception {
        Answer answer = new Answer();
        CalviLioCurrency.getInstance().useCDKey(app, user.getLoginUserId(), user.getLoginUserToken(), 0, code, answer);
        PayFixture.waitFor(answer::done);
        return answer;
    }

    @Test
    public void aNewBagIsEmptyAndAKnownKCodeCreditsItOnce() throws Exception {
        BnetUserManager user = PayFixture.guest(app);
        Bag empty = bag(user);
        assertEquals(0, count(empty, 133));
        assertEquals(0, count(empty, 134));

        assertEquals(1010, redeem(user, "KO2016UNKNOWN").failure.intValue());

        Answer granted = redeem(user, "KO2016COINS");
        // The redeem reply already carries the updated bag: 0 + 500 = 500 of product 133.
        assertEquals(500, count(granted.bag, 133));
        // A fresh bag fetch agrees with the redeem reply, and product 134 is left untouched.
        assertEquals(500, count(bag(user), 133));
        assertEquals(0, count(bag(user), 134));

        // The same code a second time is refused, and the count stays 500 rather than growing to
        // 1000.
        assertEquals(1011, redeem(user, "KO2016COINS").failure.intValue());
        assertEquals(500, count(bag(user), 133));
    }
}
