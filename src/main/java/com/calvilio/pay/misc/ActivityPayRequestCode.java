/*
 * Request codes for pay activities; DANGBEI_CODE equals PayType.PAY_TYPE_DANGBEI, both 25.
 */
package com.calvilio.pay.misc;

import cn.elreza.ko.log.Logger;

public class ActivityPayRequestCode {

    private static final Logger LOG = Logger.getLogger(ActivityPayRequestCode.class);

    public static final int DANGBEI_CODE = 25;
    public static final int DOMY_CODE = 6;
}
