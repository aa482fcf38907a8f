package com.calvilio.currency.sdk.bean;

/**
 * A K-code of the user as the currency server lists it (getKeyStatus.do); read only through Gson.
 */
public class CDKey {
}
