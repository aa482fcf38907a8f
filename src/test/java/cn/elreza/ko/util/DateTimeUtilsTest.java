/*
 * Checks the relative-time texts computeHowLongAgo returns for an offset under a minute, one in
 * minutes and one in hours, and isToday for now, two days back and a negative time, with the
 * Robolectric application as the Context the texts are read through.
 */
package cn.elreza.ko.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * "How long ago" texts of the dynamics list and the once-a-day tips.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateTimeUtilsTest {

	@Test
	public void howLongAgoAndToday() {
		Context context = RuntimeEnvironment.getApplication();
		long now = System.currentTimeMillis();
		assertEquals("刚刚", DateTimeUtils.computeHowLongAgo(context, now - 30 * 1000L));
		// Each offset past the first subtracts one extra second, so the elapsed time lies just
		// past the whole minute or hour count rather than on its boundary.
		assertEquals("5分钟前", DateTimeUtils.computeHowLongAgo(context, now - 5 * 60 * 1000L - 1000L));
		assertEquals("3小时前", DateTimeUtils.computeHowLongAgo(context, now - 3 * 3600 * 1000L - 1000L));
		assertTrue(DateTimeUtils.isToday(now));
		assertFalse(DateTimeUtils.isToday(now - 2 * 24 * 3600 * 1000L));
		assertFalse(DateTimeUtils.isToday(-1L));
	}
}
