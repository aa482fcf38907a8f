/*
 * Holds one EGL config together with its red, green, blue, alpha, depth, stencil and sample sizes,
 * plus the chooser that created it.
 */
package cn.elreza.emulator.psp;

import javax.microedition.khronos.egl.EGLConfig;

final class EglConfigInfo {
	public int blueSize;
	public int depthSize;
	EGLConfig config;
	public int alphaSize;
	public int redSize;
	public int greenSize;
	public int sampleCount;
	public int stencilSize;
	final EglConfigChooser owner;

	private EglConfigInfo(EglConfigChooser chooser) {
		this.owner = chooser;
	}

	/**
	 * The byte argument is ignored; this constructor only forwards to the private one.
	 */
	EglConfigInfo(EglConfigChooser chooser, byte dummy) {
		this(chooser);
	}

	public final void describe() {
		new StringBuilder("EGLConfig: red=").append(this.redSize).append(" green=").append(this.greenSize).append(
				" blue=").append(this.blueSize).append(" alpha=").append(this.alphaSize).append(" depth=").append(
				this.depthSize).append(" stencil=").append(this.stencilSize).append(" samples=").append(
				this.sampleCount);
	}
}
