/*
 * Holds the seven public fields of a cash payment request with no logic; the numbered comments
 * give each field's position.
 */
package com.calvilio.pay.domy;

public class DomyCashPayEntity {
    /**
     * 1、支付金额。
     */
    public String cashAmt;
    /**
     * 2、商品名。
     */
    public String productName;
    /**
     * 3、计费标识。
     */
    public String chargingName;

    /**
     * 4、计费时长。
     */
    public int chargingDuration;

    /**
     * 5、游戏开发商ID。
     */
    public String partnerId;

    /**
     * 6、附加属性。
     */
    public String appendAttr;

    /**
     * 7、应用包名。
     */
    public String packageName;

}
