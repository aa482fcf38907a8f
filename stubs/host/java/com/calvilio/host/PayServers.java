package com.calvilio.host;

import cn.elreza.stub.server.LoopbackServer;
import cn.elreza.stub.server.LoopbackServer.Reply;
import cn.elreza.stub.server.LoopbackServer.Request;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in answers of the user, currency and pay servers, on the one loopback server: accounts (those of the data
 * file loopback/accounts.json, then guests: regit.do, login.do, getuserinfo.do, changeuserinfo.do), bags
 * (getMyPacket.do; every balance starts at zero), K-codes (keyPay.do: the codes, each granting a count of a
 * product, come from the data file loopback/keyPay.do.json on the class path; an unknown code is refused, a code
 * counts once) and orders (submitOrder.do, clientCheckOrder.do; an order stays unpaid until a test calls {@link
 * #markPaid}). Besides a K-code, only a task reward the task server hands out ({@link #reward}) adds to a bag.
 */
public final class PayServers {
    static final int COIN = 133;
    static final int TICKET = 134;
    static final int DIAMOND = 100;

    /** A user account as the servers keep it. */
    public static final class User {
        public final int id;
        public String token;
        public String nickname;
        public String sex = "0";
        public String headimgurl = "";
        final Map<Integer, Integer> products = new LinkedHashMap<Integer, Integer>();
        int wrongKeys;

        User(int id) {
            this.id = id;
            this.token = newToken();
            this.nickname = "guest" + id;
        }
    }

    private static final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
    private static final List<String> usedKcodes = new ArrayList<String>();
    private static final Map<String, Boolean> orders = new LinkedHashMap<String, Boolean>();
    private static int nextUserId = 10001;
    private static long nextOrderId = 2016000000000001L;

    private PayServers() {
    }

    /** Starts the loopback server and installs these answers on an empty state. */
    public static synchronized void install() {
        LoopbackServer.start();
        users.clear();
        usedKcodes.clear();
        orders.clear();
        // the accounts the user server already holds before any guest registers (loopback/accounts.json)
        for (JsonElement entry : LoopbackServer.data("accounts.json").getAsJsonArray("users")) {
            User user = new User(entry.getAsJsonObject().get("userid").getAsInt());
            user.token = entry.getAsJsonObject().get("token").getAsString();
            users.put(user.id, user);
        }
        LoopbackServer.register("wc3/regit.do", PayServers::register);
        LoopbackServer.register("wc3/login.do", PayServers::login);
        LoopbackServer.register("wc3/getuserinfo.do", PayServers::userInfo);
        LoopbackServer.register("wc3/changeuserinfo.do", PayServers::changeUserInfo);
        LoopbackServer.register("wc4/getMyPacket.do", PayServers::bag);
        LoopbackServer.register("wc4/keyPay.do", PayServers::keyPay);
        LoopbackServer.register("wc3/submitOrder.do", PayServers::submitOrder);
        LoopbackServer.register("wc3/clientCheckOrder.do", PayServers::checkOrder);
    }

    /** A task reward the task server hands the user: its coins (product 133) and gold (134) go to the bag. */
    public static synchronized void reward(User user, int coin, int gold) {
        add(user, COIN, coin);
        add(user, TICKET, gold);
    }

    /** The products in the user's bag (productID: count), none for a user the servers don't know. */
    public static synchronized Map<Integer, Integer> products(int id) {
        User user = users.get(id);
        return user == null ? new LinkedHashMap<Integer, Integer>() : new LinkedHashMap<Integer, Integer>(user.products);
    }

    /** Test hook: the order is paid from now on. */
    public static synchronized void markPaid(String orderID) {
        orders.put(orderID, Boolean.TRUE);
    }

    public static synchronized User user(int id) {
        return users.get(id);
    }

    public static synchronized List<String> orderIds() {
        return new ArrayList<String>(orders.keySet());
    }

    private static void add(User user, int productID, int count) {
        Integer have = user.products.get(productID);
        user.products.put(productID, (have == null ? 0 : have) + count);
    }

    /** The K-code of the data file loopback/keyPay.do.json ({"codes": [{keyCode, productID, count}]}), or null. */
    private static JsonObject kcode(String code) {
        for (JsonElement entry : LoopbackServer.data("keyPay.do.json").getAsJsonArray("codes")) {
            if (entry.getAsJsonObject().get("keyCode").getAsString().equals(code)) {
                return entry.getAsJsonObject();
            }
        }
        return null;
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static int intParam(Request r, String... keys) {
        for (String key : keys) {
            String v = r.param(key);
            if (v != null && !v.isEmpty()) {
                try {
                    return Integer.parseInt(v);
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
        }
        return 0;
    }

    /** The user whose id and token the request carries, or null. */
    private static User authorised(Request r) {
        User user = users.get(intParam(r, "userid", "userID"));
        return user != null && user.token.equals(r.param("token")) ? user : null;
    }

    private static Reply authFailure() {
        return Reply.fail(1, 15, "auth failure");
    }

    private static synchronized Reply register(Request r) {
        User user = new User(nextUserId++);
        users.put(user.id, user);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("userid", String.valueOf(user.id));
        data.put("token", user.token);
        return Reply.ok(data);
    }

    private static synchronized Reply login(Request r) {
        User user = users.get(intParam(r, "userid"));
        if (user == null) {
            return Reply.fail(1, 13, "no such user");
        }
        if (!user.token.equals(r.param("token"))) {
            return authFailure();
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("token", user.token);
        return Reply.ok(data);
    }

    private static synchronized Reply userInfo(Request r) {
        User user = authorised(r);
        if (user == null) {
            return authFailure();
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("userid", user.id);
        data.put("nickname", user.nickname);
        data.put("sex", user.sex);
        data.put("headimgurl", user.headimgurl);
        data.put("lastlogintime", String.valueOf(System.currentTimeMillis() / 1000));
        data.put("location", "");
        data.put("active", 0);
        return Reply.ok(data);
    }

    private static synchronized Reply changeUserInfo(Request r) {
        User user = authorised(r);
        if (user == null) {
            return authFailure();
        }
        if (r.param("nickname") != null) {
            user.nickname = r.param("nickname");
        }
        if (r.param("headimg") != null) {
            user.headimgurl = r.param("headimg");
        }
        if (r.param("sex") != null) {
            user.sex = r.param("sex");
        }
        return Reply.ok("{}");
    }

    private static Map<String, Object> product(int productID, int count) {
        Map<String, Object> p = new LinkedHashMap<String, Object>();
        p.put("productID", productID);
        p.put("count", count);
        if (productID == DIAMOND) {
            p.put("diamondCent", count * 100);
        }
        return p;
    }

    private static Map<String, Object> bagOf(List<Map<String, Object>> products) {
        Map<String, Object> bag = new LinkedHashMap<String, Object>();
        bag.put("products", products);
        return bag;
    }

    private static synchronized Reply bag(Request r) {
        User user = authorised(r);
        if (user == null) {
            return authFailure();
        }
        List<Map<String, Object>> products = new ArrayList<Map<String, Object>>();
        for (int id : new int[] {DIAMOND, COIN, TICKET}) {
            Integer count = user.products.get(id);
            products.add(product(id, count == null ? 0 : count));
        }
        return Reply.ok(bagOf(products));
    }

    private static synchronized Reply keyPay(Request r) {
        User user = authorised(r);
        if (user == null) {
            return authFailure();
        }
        if (user.wrongKeys >= 5) {
            return Reply.fail(1, 1000, "too many wrong K-codes");
        }
        String code = r.param("keyCode");
        if (usedKcodes.contains(code)) {
            return Reply.fail(1, 1011, "K-code used");
        }
        JsonObject grant = kcode(code);
        if (grant == null) {
            user.wrongKeys++;
            return Reply.fail(1, 1010, "wrong K-code");
        }
        usedKcodes.add(code);
        int productID = grant.get("productID").getAsInt();
        int count = grant.get("count").getAsInt();
        add(user, productID, count);
        List<Map<String, Object>> granted = new ArrayList<Map<String, Object>>();
        granted.add(product(productID, count));
        return Reply.ok(bagOf(granted));
    }

    private static synchronized Reply submitOrder(Request r) {
        User user = authorised(r);
        if (user == null) {
            return authFailure();
        }
        int amount = intParam(r, "amount");
        Integer diamonds = user.products.get(DIAMOND);
        int diamondCent = diamonds == null ? 0 : diamonds * 100;
        String orderID = String.valueOf(nextOrderId++);
        int result = 1000;
        if ("1".equals(r.param("needSpend")) && diamondCent >= amount) {
            user.products.put(DIAMOND, (diamondCent - amount) / 100);
            result = 1001;
        }
        orders.put(orderID, result == 1001);
        Map<String, Object> order = new LinkedHashMap<String, Object>();
        order.put("result", result);
        order.put("orderID", orderID);
        order.put("userID", user.id);
        order.put("gameID", intParam(r, "gameID"));
        order.put("payType", intParam(r, "payType"));
        order.put("amount", amount);
        order.put("realAmount", Math.max(0, amount - diamondCent));
        order.put("payURL", "http://pay.service.example/qr/" + orderID);
        order.put("payInfo", "");
        return Reply.ok(order);
    }

    private static synchronized Reply checkOrder(Request r) {
        User user = authorised(r);
        if (user == null) {
            return authFailure();
        }
        String orderID = r.param("orderID");
        if (!Boolean.TRUE.equals(orders.get(orderID))) {
            return Reply.ok("{}");
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("orderID", orderID);
        data.put("status", 1);
        return Reply.ok(data);
    }
}
