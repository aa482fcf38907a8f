/*
 * Gson maps a bind reply's userid, token and openID keys onto these fields; userId stays as text.
 */
package com.calvilio.user.sdk.core;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

class BindResponseData implements Serializable {

    @SerializedName("userid")
    public String userId;
    @SerializedName("token")
    public String token;
    @SerializedName("openID")
    public String openId;
}
