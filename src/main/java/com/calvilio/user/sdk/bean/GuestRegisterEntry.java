/*
 * Gson maps the lowercase JSON keys userid and token onto these fields; the user id stays a
 * String.
 */
package com.calvilio.user.sdk.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The guest account that regit.do creates.
 */
public class GuestRegisterEntry implements Serializable {
    @SerializedName("userid")
    public String userId;
    @SerializedName("token")
    public String token;
}
