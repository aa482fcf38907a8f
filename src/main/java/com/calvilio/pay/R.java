package com.calvilio.pay;

public final class R {
}
