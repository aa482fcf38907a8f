/*
 * Holds identifiers for layout resources that activities pass to setContentView or an inflater.
 * The six activity_* entries take consecutive values from 2130903042 to 2130903047.
 */
package com.calvilio.qrpay;

public final class R$layout {

    public static final int activity_camera = 2130903042;
    public static final int activity_main = 2130903043;
    public static final int activity_result_pay = 2130903044;
    public static final int activity_scan = 2130903045;
    public static final int activity_select_qr = 2130903046;
    public static final int activity_show_qr = 2130903047;

    /**
     * calvilio_pay_activity (2130903323) has a lower value than calvilio_pay_type_widget
     * (2130903324), which is listed above it.
     */
    public static final int calvilio_pay_type_widget = 2130903324;
    /**
     * pay_result is 2130903326, two above calvilio_pay_type_widget. No field here uses 2130903325.
     */
    public static final int pay_result = 2130903326;
    public static final int calvilio_pay_activity = 2130903323;
}
