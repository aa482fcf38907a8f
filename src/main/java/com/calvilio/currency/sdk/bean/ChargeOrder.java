/*
 * Payment request bean that Gson turns to and from JSON, so toString gives the same JSON as
 * toJson. Gson keys follow the field names, and the two annotated fields map to names identical to
 * the fields.
 */
package com.calvilio.currency.sdk.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChargeOrder implements Serializable {
	private static final long serialVersionUID = -2682042358280337070L;
	public int gameID;
	public int userID;
	public int developerID;
	public int amount;
	public String chargePoint;
	public String subject;
	public String desciption;
	public String openOrderID;
	public String openExtend;
	public String openNotifyURL;
	public String token;
	@SerializedName("extInfo_3")
	public String extInfo_3;
	@SerializedName("extInfo_4")
	public String extInfo_4;
	public int payType;
	public String excludePayTypes;
	public static final String EXCLUDE_PAYTYPES_ALL = "all";
	public boolean needSpend = false;

	/**
	 * Gson builds the object through its no-argument constructor, so keys missing from the JSON
	 * leave needSpend false, ints 0 and Strings null.
	 */
	public static ChargeOrder fromJson(String json) {
		return new Gson().fromJson(json, ChargeOrder.class);
	}

	public String toJson() {
		return new Gson().toJson(this);
	}

	@Override
	public String toString() {
		return toJson();
	}
}
