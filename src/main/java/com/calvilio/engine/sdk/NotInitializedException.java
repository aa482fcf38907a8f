/*
 * An unchecked exception with a fixed message, so callers do not have to declare it.
 */
package com.calvilio.engine.sdk;

/**
 * 引擎未初始化
 */
public class NotInitializedException extends RuntimeException {

    public NotInitializedException() {
        super("CalviLioEngine not initialized");
    }
}
