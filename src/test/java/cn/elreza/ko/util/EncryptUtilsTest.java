/*
 * Round-trips a JSON body through EncryptUtils under one DES key, then checks that a second key
 * does not recover the text and that decrypting with no key set throws IllegalStateException.
 */
package cn.elreza.ko.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Request/response bodies are DES-encrypted with the key set at start; only that key decrypts them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EncryptUtilsTest {

	/**
	 * setDesKey is a static call, so the key lives at class level and is cleared after each test
	 * to keep it out of other tests in the same JVM.
	 */
	@After
	public void clearKey() {
		EncryptUtils.setDesKey(null);
	}

	@Test
	public void onlyTheSameKeyDecrypts() {
		String json = "{\"status\":0,\"data\":{\"name\":\"拳皇97\",\"id\":101}}";
		EncryptUtils.setDesKey("test-des-key");
		String encrypted = EncryptUtils.encrypt(json);
		assertNotEquals(json, encrypted);
		assertEquals(json, EncryptUtils.decrypt(encrypted));

		EncryptUtils.setDesKey("other-des-key");
		// Under the other key decryption may either throw or return different text, and both
		// outcomes pass.
		try {
			assertNotEquals(json, EncryptUtils.decrypt(encrypted));
		} catch (IllegalStateException expected) {
			// bad padding under the wrong key
		}
		EncryptUtils.setDesKey(null);
		try {
			EncryptUtils.decrypt(encrypted);
			fail("decrypt without a key");
		} catch (IllegalStateException expected) {
		}
	}
}
