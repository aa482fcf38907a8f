/*
 * Declares the Java side of the native emulator core: lifecycle, save-state slots, key, touch,
 * sensor and joystick input, audio, game switching and network play. Every method is static and
 * native, so the class holds no state of its own and every call crosses into native code. Calling
 * any of them before a library supplying these bodies is loaded throws UnsatisfiedLinkError.
 * Renaming the class, its package or a method can break how native code binds to these
 * declarations.
 */
package cn.elreza.emulator.psp;

public class NativeApp {
	/**
	 * Parameter order and types here must match what the native implementation reads, since
	 * mismatches are not caught at compile time.
	 */
	public static native void init(String cmdLine, int deviceType, int rotation, String dataDir, String cacheDir, String libDir, String externalDir,
			String appVersion, String version, String installID, boolean enableVFPU, int ioTimeoutToHostFs, String extra);

	public static native String queryConfig(String query);

	public static native void pause();

	public static native void resume();

	public static native void shutdown();

	public static native void onSaveState(int slot);

	public static native void onLoadState(int slot);

	public static native void StartNet(int netType, int gameType, String serverAddr, String nickName, int controllerType, String code);

	public static native void sendMessage(String name, String param);

	public static native boolean mouseWheelEvent(float dx, float dy);
	public static native boolean keyUp(int deviceId, int key);
	public static native boolean keyDown(int deviceId, int key, boolean isRepeat);

	public static native boolean touch(float x, float y, int pointerId, int action);
	public static native boolean accelerometer(float x, float y, float z);

	public static native boolean isAtTopLevel();
	public static native boolean isLandscape();
	public static native void entryGameSetting();

	public static native void audioConfig(int frequency, int channels);
	public static native void audioInit();
	public static native void audioShutdown();
	/**
	 * The array goes to native code by reference, so the native side can read it or write into it
	 * in place.
	 */
	public static native int audioRender(short[] buffer);
	public static native void switchGame(String filename);

	public static native boolean hasSaveInSlot(int slot);

	public static native void beginJoystickEvent();

	public static native void endJoystickEvent();

	public static native void joystickAxis(int deviceId, int axisId, float value);

	public static native boolean isRuning();

	public static native int getGameState();
}
