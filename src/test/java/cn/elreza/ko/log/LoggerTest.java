/*
 * Writes one record line and one error line through Logger, then reads each log back by type. The
 * log thread is started before writing and stopped after each test. readLogFile answers through a
 * listener, so the test polls while idling the main looper until both types have answered or about
 * 2 s pass.
 */
package cn.elreza.ko.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import cn.elreza.ko.util.FileSystemBasicUtils;

/**
 * The feedback page reads back the record log (r/rr) and the error log (e) that the log thread writes.
 * Only the SD card and the main looper are used, so the plain Application is enough.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoggerTest {

	@After
	public void stopLogThread() {
		Logger.postDestoryLogThread();
	}

	@Test
	public void recordAndErrorLinesAreReadBackByType() throws InterruptedException {
		// External storage is marked mounted, since the logs go to the SD card.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		FileSystemBasicUtils.config(14, "LoggerTest");
		Logger.startLogThread();
		Logger logger = Logger.getLogger(LoggerTest.class);
		logger.rr("download %s done", "game.zip");
		logger.e("unzip failed", new IOException("disk full"));

		final Map<Integer, String> texts = new HashMap<Integer, String>();
		Logger.OnReadFileLogListener listener = new Logger.OnReadFileLogListener() {
			public void onFinished(int type, int id, String text) {
				assertEquals(7, id);
				texts.put(type, text);
			}

			// Results are kept by type. An onError answer is stored as ERROR plus its message, so
			// it shows in the assertion output.
			public void onError(int type, int id, int errorCode, String msg) {
				texts.put(type, "ERROR " + msg);
			}
		};
		Logger.readLogFile(listener, Logger.LOG_TYPE_RECORD, 7);
		Logger.readLogFile(listener, Logger.LOG_TYPE_ERROR, 7);
		// At most 200 rounds of 10 ms, about 2 s.
		for (int i = 0; i < 200 && texts.size() < 2; i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}

		String record = texts.get(Logger.LOG_TYPE_RECORD);
		String error = texts.get(Logger.LOG_TYPE_ERROR);
		assertNotNull(record);
		// The record line carries the logging class's simple name before the formatted text.
		assertTrue(record, record.contains("LoggerTest: download game.zip done"));
		// The error must not show up in the record log.
		assertFalse(record, record.contains("disk full"));
		assertNotNull(error);
		assertTrue(error, error.contains("unzip failed") && error.contains("java.io.IOException: disk full"));
	}
}
