/*
 * Unchecked wrapper that carries the underlying failure as its cause.
 */
package cn.elreza.ko.plugin.framework.exception;

/**
 * 插件框架反射调用失败
 */
public class FrameworkException extends RuntimeException {
    public FrameworkException(Throwable cause) {
        super(cause);
    }
}
