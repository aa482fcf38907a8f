package com.calvilio.qrpay;

public final class R {
}
