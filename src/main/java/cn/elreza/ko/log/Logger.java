/*
 * Wraps android.util.Log with one instance per tag. d, i and w calls pass only when their priority
 * reaches the static global level or the instance is forced. e and r calls always reach Logcat,
 * and they also queue a timestamped line on a single daemon executor, which appends it to
 * error.log or record.log in the log folder under the KO root on external storage. Files are
 * written only between startLogThread and postDestoryLogThread; at other times those lines go to
 * Logcat only. readLogFile reads a file back on the same executor and reports on the main looper.
 */
package cn.elreza.ko.log;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.IllegalFormatException;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import cn.elreza.ko.util.FileSystemBasicUtils;

/**
 * KO日志: android.util.Log 之上的一层. d/i/w 级别受全局日志级别控制; r(记录)与 e(错误)日志
 * 另由日志线程追加写入日志文件(SD卡KO根目录/log/), 反馈页通过 readLogFile 读回.
 */
public class Logger {

	/** readLogFile 的类型: 记录日志(r/rr) */
	public static final int LOG_TYPE_RECORD = 2;
	/** readLogFile 的类型: 错误日志(e/ee) */
	public static final int LOG_TYPE_ERROR = 3;

	/**
	 * Shared by all instances and starts at DEBUG, so every level passes until setGlobalLogLevel
	 * raises it.
	 */
	private static LogLevel globalLogLevel = LogLevel.LOG_LEVEL_DEBUG;
	/**
	 * Null when not started. write and readLogFile copy it once into a local so they keep one
	 * executor for the whole call.
	 */
	private static ExecutorService logThread;

	private final String tag;
	/** true: 不受全局级别限制 */
	private final boolean forceLog;

	private Logger(String tag, boolean forceLog) {
		this.tag = tag;
		this.forceLog = forceLog;
	}

	public static Logger getLogger(Class<?> clazz) {
		return new Logger(clazz.getSimpleName(), false);
	}

	public static Logger getLogger(Class<?> clazz, boolean forceLog) {
		return new Logger(clazz.getSimpleName(), forceLog);
	}

	public static Logger getLogger(String tag) {
		return new Logger(tag, false);
	}

	public static void setGlobalLogLevel(LogLevel level) {
		globalLogLevel = level;
	}

	/**
	 * True for any logger while the global level is DEBUG; under WARN (5 > 3) only forced loggers
	 * report true.
	 */
	public boolean isDebugable() {
		return forceLog || globalLogLevel.priority <= Log.DEBUG;
	}

	private boolean allows(int priority) {
		// Example: with the level at WARN (5), an i call at INFO (4) gives 4 >= 5, false, so it is
		// dropped unless forceLog is set.
		return forceLog || priority >= globalLogLevel.priority;
	}

	/**
	 * With no args, fmt is returned unparsed, so a literal % in a plain message is safe. With a
	 * mismatched format, the args are appended after fmt with spaces: format("%d", "x") throws
	 * inside String.format and yields "%d x".
	 */
	private static String format(String fmt, Object... args) {
		if (args == null || args.length == 0) {
			return fmt;
		}
		try {
			return String.format(fmt, args);
		} catch (IllegalFormatException e) {
			StringBuilder sb = new StringBuilder(String.valueOf(fmt));
			for (Object arg : args) {
				sb.append(' ').append(arg);
			}
			return sb.toString();
		}
	}

	public void d(String msg) {
		if (allows(Log.DEBUG)) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public void d(String fmt, Object... args) {
		if (allows(Log.DEBUG)) {
			Log.d(tag, format(fmt, args));
		}
	}

	public void dd(String fmt, Object... args) {
		d(fmt, args);
	}

	public void debug(String msg) {
		d(msg);
	}

	public void debug(String subTag, String msg) {
		d(subTag + ": " + msg);
	}

	public void i(String msg) {
		if (allows(Log.INFO)) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public void ii(String fmt, Object... args) {
		if (allows(Log.INFO)) {
			Log.i(tag, format(fmt, args));
		}
	}

	public void info(String msg) {
		i(msg);
	}

	public void ww(String fmt, Object... args) {
		if (allows(Log.WARN)) {
			Log.w(tag, format(fmt, args));
		}
	}

	/**
	 * Error output ignores both the global level and forceLog.
	 */
	public void e(String msg) {
		Log.e(tag, String.valueOf(msg));
		write(LOG_TYPE_ERROR, msg);
	}

	public void e(Throwable ex) {
		// Logcat gets an empty message, and the file entry holds only the stack trace.
		e(null, ex);
	}

	public void e(String msg, Throwable ex) {
		// The file entry is the message on its own line followed by the stack trace. If both are
		// null, the line holds only the timestamp and tag.
		Log.e(tag, msg != null ? msg : "", ex);
		StringWriter sw = new StringWriter();
		if (msg != null) {
			sw.append(msg).append('\n');
		}
		if (ex != null) {
			ex.printStackTrace(new PrintWriter(sw));
		}
		write(LOG_TYPE_ERROR, sw.toString());
	}

	public void ee(String fmt, Object... args) {
		e(format(fmt, args));
	}

	/** 记录日志: 输出并写入日志文件 */
	public void r(String msg) {
		// Record logs always print at INFO and ignore the global level.
		Log.i(tag, String.valueOf(msg));
		write(LOG_TYPE_RECORD, msg);
	}

	public void r(String msg, String extra) {
		// The parts are joined with no separator: r("a", "b") logs "ab".
		r(msg + extra);
	}

	public void rr(String fmt, Object... args) {
		r(format(fmt, args));
	}

	/**
	 * Nothing is formatted when no executor exists. The timestamp is taken on the calling thread,
	 * so a queued line keeps the time of the call rather than the time of the write.
	 */
	private void write(final int type, String msg) {
		final ExecutorService thread = logThread;
		if (thread == null) {
			return;
		}
		final String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()) + " " + tag + ": " + msg + "\n";
		try {
			thread.execute(new Runnable() {
				public void run() {
					File file = getLogFile(type);
					if (file == null) {
						return;
					}
					// Creates the log folder if it is missing and does nothing if it exists.
					file.getParentFile().mkdirs();
					// Opens in append mode and closes after each line, so every entry is flushed
					// on its own.
					try (Writer w = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8")) {
						w.write(line);
					} catch (IOException e) {
						Log.w("Logger", "write log failed: " + e);
					}
				}
			});
		} catch (java.util.concurrent.RejectedExecutionException e) {
			// 日志线程已关闭
		}
	}

	/**
	 * Null when the SD card check fails. Type 3 maps to error.log, and every other type, including
	 * 2, maps to record.log.
	 */
	static File getLogFile(int type) {
		if (!FileSystemBasicUtils.checkSDCard()) {
			return null;
		}
		return new File(Environment.getExternalStorageDirectory(), FileSystemBasicUtils.getKORootDirNameWithPidChannel() + "/log/" + (type == LOG_TYPE_ERROR ? "error.log" : "record.log"));
	}

	/**
	 * Synchronized; repeated calls keep the existing executor.
	 */
	public static synchronized void startLogThread() {
		if (logThread == null) {
			logThread = Executors.newSingleThreadExecutor(new ThreadFactory() {
				public Thread newThread(Runnable r) {
					Thread thread = new Thread(r, "ko-log");
					// 不阻止进程退出
					thread.setDaemon(true);
					return thread;
				}
			});
		}
	}

	/** 写完已排队的日志后结束日志线程 */
	public static synchronized void postDestoryLogThread() {
		if (logThread != null) {
			// shutdown lets queued writes finish but rejects new ones; clearing the field lets a
			// later startLogThread create a fresh executor.
			logThread.shutdown();
			logThread = null;
		}
	}

	/**
	 * 读回日志文件(type: LOG_TYPE_RECORD / LOG_TYPE_ERROR), 结果在主线程回调; id 原样带回.
	 */
	public static void readLogFile(final OnReadFileLogListener listener, final int type, final int id) {
		// A missing file reports "log file not found" and a null read reports "read log file
		// failed"; onError always gets error code -1.
		Runnable read = new Runnable() {
			public void run() {
				final File file = getLogFile(type);
				String text = null;
				String error = null;
				if (file == null || !file.exists()) {
					error = "log file not found";
				} else {
					text = FileSystemBasicUtils.readFile(file);
					if (text == null) {
						error = "read log file failed";
					}
				}
				final String result = text;
				final String msg = error;
				// The listener is always posted to the main thread rather than called directly,
				// even when the read ran on the caller's thread.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						if (msg == null) {
							listener.onFinished(type, id, result);
						} else {
							listener.onError(type, id, -1, msg);
						}
					}
				});
			}
		};
		ExecutorService thread = logThread;
		if (thread != null) {
			// On the single log thread the read queues behind pending writes, so lines logged
			// before this call are in the file when it is read.
			thread.execute(read);
		} else {
			read.run();
		}
	}

	public interface OnReadFileLogListener {
		void onFinished(int type, int id, String text);

		void onError(int type, int id, int errorCode, String msg);
	}
}
