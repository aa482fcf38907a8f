/*
 * ListenerProxy hands bundles to listeners as they are and never calls serialize.
 */
package com.calvilio.engine.sdk.protocol;

/**
 * 可序列化为字节发送的数据
 */
public interface CalviLioBundle {

    byte[] serialize();
}
