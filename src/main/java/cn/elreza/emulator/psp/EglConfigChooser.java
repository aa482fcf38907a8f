/*
 * EGL config chooser for the PSP GL view. It lists every config of the display, reads the colour,
 * depth, stencil and sample sizes of each into an EglConfigInfo, keeps the first one that meets
 * the target, and logs the chosen one through describe.
 */
package cn.elreza.emulator.psp;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Picks an RGB(A)8888 config with a depth and stencil buffer, the first one the display offers
 * when none matches exactly.
 */
final class EglConfigChooser implements GLSurfaceView.EGLConfigChooser {

	@Override
	public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
		int[] count = new int[1];
		// The first call, with a null array, only reports the count; the second fills an array of
		// that size.
		egl.eglGetConfigs(display, null, 0, count);
		EGLConfig[] configs = new EGLConfig[count[0]];
		egl.eglGetConfigs(display, configs, count[0], count);
		EglConfigInfo chosen = null;
		for (int i = 0; i < count[0]; i++) {
			EglConfigInfo info = new EglConfigInfo(this, (byte) 0);
			info.config = configs[i];
			info.redSize = attrib(egl, display, configs[i], EGL10.EGL_RED_SIZE);
			info.greenSize = attrib(egl, display, configs[i], EGL10.EGL_GREEN_SIZE);
			info.blueSize = attrib(egl, display, configs[i], EGL10.EGL_BLUE_SIZE);
			info.alphaSize = attrib(egl, display, configs[i], EGL10.EGL_ALPHA_SIZE);
			info.depthSize = attrib(egl, display, configs[i], EGL10.EGL_DEPTH_SIZE);
			info.stencilSize = attrib(egl, display, configs[i], EGL10.EGL_STENCIL_SIZE);
			info.sampleCount = attrib(egl, display, configs[i], EGL10.EGL_SAMPLES);
			// The first config is always taken. A later one replaces it only if it has 8/8/8
			// colour, depth of at least 16 and stencil of at least 8 while the current choice
			// lacks them, so the first full match wins. Alpha and samples are read but never
			// compared. Example: [565 with no depth, 8888 d24 s8, 8888 d16 s8] picks the second.
			if (chosen == null || (info.redSize == 8 && info.greenSize == 8 && info.blueSize == 8
					&& info.depthSize >= 16 && info.stencilSize >= 8 && (chosen.stencilSize < 8 || chosen.redSize != 8
					|| chosen.greenSize != 8 || chosen.blueSize != 8 || chosen.depthSize < 16))) {
				chosen = info;
			}
		}
		// chosen stays null only when the display reports zero configs.
		if (chosen == null) {
			return null;
		}
		chosen.describe();
		return chosen.config;
	}

	private static int attrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute) {
		int[] value = new int[1];
		// A failed query reads as 0, which fails the size checks above.
		return egl.eglGetConfigAttrib(display, config, attribute, value) ? value[0] : 0;
	}
}
