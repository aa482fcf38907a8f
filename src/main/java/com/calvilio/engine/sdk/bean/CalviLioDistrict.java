/*
 * A mutable holder of a district id and address, plus a fractional ping value.
 */
package com.calvilio.engine.sdk.bean;

/**
 * 大区及其测得的网络延时
 */
public class CalviLioDistrict {
    public int distID;
    public String distIP;
    public float ping;
}
