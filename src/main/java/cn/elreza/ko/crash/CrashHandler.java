/*
 * Handles uncaught exceptions by first logging them with the thread name, then passing them on to
 * the AppBootstrap instance's crash handling.
 */
package cn.elreza.ko.crash;

import android.content.Context;

import cn.elreza.ko.AppBootstrap;
import cn.elreza.ko.log.Logger;

/**
 * 未捕获异常处理: 记入错误日志(Logger 的日志文件), 再交给 AppBootstrap.handleCrash
 * (停止服务与日志线程, 转给原来的默认处理器).
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static final Logger logger = Logger.getLogger(CrashHandler.class);

	protected final Context context;

	public CrashHandler(Context context) {
		this.context = context;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		logger.e("Uncaught exception in thread " + thread.getName(), ex);
		AppBootstrap bootstrap = AppBootstrap.getInstance();
		// If no AppBootstrap instance exists, the exception is only logged and nothing else
		// happens.
		if (bootstrap != null) {
			bootstrap.handleCrash(ex, null);
		}
	}
}
