/*
 * Serves a generated 8x6 PNG from the loopback server, has ImageUtils show it by a relative path
 * after a host prefix is configured, and checks the drawable size and that the request reached
 * that host with the path unchanged.
 */
package cn.elreza.ko.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.widget.ImageView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import cn.elreza.stub.server.LoopbackServer;

/**
 * Images named by a relative path are fetched from the configured resource server and shown in the view.
 * Only a Context is needed, so the plain Application is enough.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageUtilsTest {

	@After
	public void tearDown() {
		LoopbackServer.stop();
	}

	@Test
	public void relativeUrlIsLoadedFromTheResourceServer() throws IOException, InterruptedException {
		BufferedImage image = new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		// The server is stopped in tearDown, so the test starts it again here before registering
		// the image.
		LoopbackServer.start();
		LoopbackServer.reset();
		LoopbackServer.register("pic_prompt.png", r -> LoopbackServer.Reply.file(png.toByteArray()));

		Application app = RuntimeEnvironment.getApplication();
		ImageUtils.getInstance().init(app);
		ImageUtils.getInstance().configUrlPrefix("res.gamehub.example", null);
		ImageView view = new ImageView(app);
		ImageUtils.getInstance().showImage("/public/pic_prompt.png", view);
		// The load completes asynchronously, so the loop sleeps and drains the main looper, up to
		// 300 rounds of 10 ms, until a drawable appears.
		for (int i = 0; i < 300 && view.getDrawable() == null; i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}

		assertNotNull(view.getDrawable());
		// An intrinsic width of 8 ties the shown drawable to the served image.
		assertEquals(8, view.getDrawable().getIntrinsicWidth());
		assertEquals("/public/pic_prompt.png", LoopbackServer.requests().get(0).path);
		assertEquals("res.gamehub.example", LoopbackServer.requests().get(0).host);
	}
}
