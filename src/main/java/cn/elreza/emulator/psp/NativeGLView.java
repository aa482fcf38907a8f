package cn.elreza.emulator.psp;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * The PSP screen: a GL surface rendered continuously by the core through NativeRenderer.
 */
public class NativeGLView extends GLSurfaceView {
	NativeRenderer renderer;

	public NativeGLView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	public void setActivity(PpssppActivity activity) {
		if (renderer == null) {
			setEGLContextClientVersion(2);
			setEGLConfigChooser(new EglConfigChooser());
			renderer = new NativeRenderer(activity);
			setRenderer(renderer);
		}
	}
}
