package cn.elreza.emulator.psp;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Drives the PSP core's display on the GL thread. Commands the core sends back (postCommand) are
 * handed to the listener on the main thread.
 */
public class NativeRenderer implements GLSurfaceView.Renderer {
	/**
	 * Receives the core's commands.
	 */
	public interface CommandListener {
		void onCommand(String name, String value);
	}

	CommandListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());

	NativeRenderer(CommandListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		displayInit();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		displayResize(width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		displayRender();
	}

	/**
	 * Called by the core.
	 */
	public void postCommand(String name, String value) {
		handler.post(new NativeCallTask(this, name, value));
	}

	public static native void displayInit();

	public static native void displayResize(int width, int height);

	public static native void displayRender();
}
