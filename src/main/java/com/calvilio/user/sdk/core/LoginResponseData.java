/*
 * Gson target for a login.do reply; only the refreshed token is read.
 */
package com.calvilio.user.sdk.core;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

class LoginResponseData implements Serializable {

    @SerializedName("token")
    public String token;
}
