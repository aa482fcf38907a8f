/*
 * Stores an id list and a string through SharedPreferenceUtils and reads them back, first with the
 * Context overloads and then with an Editor and SharedPreferences for the file "Support", checking
 * that writes to that file stay apart from what the Context overloads read.
 */
package cn.elreza.ko.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Values stored through SharedPreferenceUtils come back from the real SharedPreferences: objects (saved game id lists,
 * cached responses) and the Editor forms the update checker uses with its own "Support" file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharedPreferenceUtilsTest {

	@Test
	public void objectsAndEditorWritesRoundTrip() {
		Context context = RuntimeEnvironment.getApplication();
		ArrayList<Integer> ids = new ArrayList<Integer>(Arrays.asList(101, 102, 103));
		SharedPreferenceUtils.setObject(context, "main_arena_game_id_list", ids);
		assertEquals(ids, SharedPreferenceUtils.getObject(context, "main_arena_game_id_list"));
		// A key never written reads back as null rather than throwing.
		assertNull(SharedPreferenceUtils.getObject(context, "never_saved"));

		// Each setter gets its own fresh Editor, so the reads below pass only if the helpers
		// commit or apply the write themselves.
		SharedPreferenceUtils.setLong(SharedPreferenceUtils.getSharedPreferencesEditor(context, "Support"), "next_check", 42L);
		SharedPreferenceUtils.setObject(SharedPreferenceUtils.getSharedPreferencesEditor(context, "Support"), "response", "cached");
		assertEquals(42L, SharedPreferenceUtils.getSharedPreferences(context, "Support").getLong("next_check", 0L));
		assertEquals("cached", SharedPreferenceUtils.getObject(SharedPreferenceUtils.getSharedPreferences(context, "Support"), "response"));
		// next_check was written only to "Support", so the Context overload, reading another file,
		// falls back to the default 0.
		assertEquals(0L, SharedPreferenceUtils.getLong(context, "next_check", 0L));
	}
}
