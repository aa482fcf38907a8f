/*
 * Drives UpdateChecker against a loopback handler for game_upgrade.fcg whose reply is encrypted,
 * recording each listener callback as a string. setUp prepares the network manager and DES key,
 * starts and clears the server, then registers the listener; tearDown removes the listener, stops
 * the server and clears the key, so no later test inherits them. The single test asks twice for
 * package id 14 and expects the second answer to come from the kept result, with no second
 * request.
 */
package cn.elreza.ko.support.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import cn.elreza.ko.net.NetWorkManager;
import cn.elreza.ko.util.EncryptUtils;
import cn.elreza.stub.server.LoopbackServer;

/**
 * The self-update check: asks game_upgrade.fcg for the package id, reports a newer version to the listeners, keeps
 * the answer and does not ask the server again until delay_day has passed. The checker needs only a Context, so the
 * plain Application is enough.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateCheckerTest {

	/**
	 * Each check outcome becomes one string: "fail <msg>", or "<hasNewVersion> <versionName>" with
	 * null when info is null.
	 */
	private final List<String> events = new ArrayList<String>();
	private final UpdateListener listener = new UpdateListener() {
		public void onDownloadFail(int errorCode, String errorMessage) {
		}

		public void onDownloading(long downloaded, long total) {
		}

		public void onCheckFail(String msg) {
			events.add("fail " + msg);
		}

		public void onDownloadFinish(String localPath) {
		}

		public void onDownloadCancel() {
		}

		public void onCheckSuccess(boolean hasNewVersion, UpdateInfo info) {
			events.add(hasNewVersion + " " + (info == null ? null : info.versionName));
		}
	};

	@Before
	public void setUp() {
		// as AppBootstrap.initComponents does at start
		NetWorkManager.getInstance().init(RuntimeEnvironment.getApplication());
		// The handler's reply is sent encrypted, and the key is set here before any check runs.
		EncryptUtils.setDesKey("test-des-key");
		LoopbackServer.start();
		LoopbackServer.reset();
		UpdateChecker.getInstance().addListener(listener);
	}

	@After
	public void tearDown() {
		UpdateChecker.getInstance().removeListener(listener);
		LoopbackServer.stop();
		EncryptUtils.setDesKey(null);
	}

	@Test
	public void newerVersionIsReportedAndKeptUntilDelayDayPasses() throws InterruptedException {
		// Answers with version name 9.9 and delay_day 2; that delay is what keeps the second check
		// below off the server.
		LoopbackServer.register("game_upgrade.fcg", r -> LoopbackServer.Reply.ok(
				"{\"message\":\"fixes\",\"latest_url\":\"http://dl.example/arena.apk\",\"latest_vername\":\"9.9\","
						+ "\"latest_vercode\":999,\"type\":0,\"delay_day\":2}").encrypted());
		Application app = RuntimeEnvironment.getApplication();

		UpdateChecker.getInstance().checkUpdate(app, 14, "api.gamehub.example", "", "game_upgrade.fcg");
		// Up to 300 turns of 10 ms, about 3 s, idling the main looper so the callback posted there
		// can run.
		for (int i = 0; i < 300 && events.isEmpty(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		assertEquals("[true 9.9]", events.toString());
		assertEquals(1, LoopbackServer.requests().size());
		// The package id passed to checkUpdate goes out as the pid param.
		assertEquals("14", LoopbackServer.requests().get(0).param("pid"));

		// Asked again at once, well inside delay_day, and no looper idling follows: the second
		// callback must already have been delivered when checkUpdate returns.
		UpdateChecker.getInstance().checkUpdate(app, 14, "api.gamehub.example", "", "game_upgrade.fcg");
		assertEquals("[true 9.9, true 9.9]", events.toString());
		assertEquals(1, LoopbackServer.requests().size());
		// The kept answer is looked up by Context and package id.
		assertTrue(UpdateChecker.getInstance().getCachedUpdate(app, 14) != null);
	}
}
