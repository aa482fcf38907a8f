/*
 * Carries one login's id, token, type and openId; toString builds the JSON text that UserManager
 * encrypts for storage and parses back key by key.
 */
package com.calvilio.user.sdk.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述： 账号
 */

public class Account {
    /**
     * Zero means no account: UserManager's loaders hand back a fresh Account, still at id 0, when
     * nothing could be read.
     */
    public int id;
    public String token = "";
    public int type = 0;
    public String openId = "";

    /**
     * Instantiates a new account.
     */
    public Account() {

    }

    /**
     * Instantiates a new account.
     */
    public Account(int id, String token, int type) {
        this.id = id;
        this.token = token;
        this.type = type;
    }

    @Override
    public String toString() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("id", id);
            obj.put("token", token);
            obj.put("type", type);
            obj.put("openId", openId);
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return obj.toString();
    }
}
