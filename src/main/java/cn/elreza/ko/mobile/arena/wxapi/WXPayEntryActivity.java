/*
 * Subclasses the pay library's entry activity without changes, placing it under this package's
 * wxapi path.
 */
package cn.elreza.ko.mobile.arena.wxapi;

public class WXPayEntryActivity extends com.calvilio.pay.ui.WXPayEntryActivity {
}
