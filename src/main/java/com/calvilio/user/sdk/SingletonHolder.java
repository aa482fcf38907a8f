/*
 * Holds the single CalviLioUserCenter, created once when this class is initialized.
 */
package com.calvilio.user.sdk;

class SingletonHolder {
    static final CalviLioUserCenter instance = new CalviLioUserCenter();

    SingletonHolder() {
    }
}
