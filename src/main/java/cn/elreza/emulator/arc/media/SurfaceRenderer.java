/*
 * Forwards GL rendering of VsGLSurface to native emulator code: each frame is drawn by
 * nativeDrawGL, and each size change is passed on with the surface's current orientation, while
 * nothing is prepared at surface creation.
 */
package cn.elreza.emulator.arc.media;

import android.opengl.GLSurfaceView;

import cn.elreza.emulator.arcade.Emulator;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

final class SurfaceRenderer implements GLSurfaceView.Renderer {
    final VsGLSurface surface;

    SurfaceRenderer(VsGLSurface surface) {
        this.surface = surface;
    }

    @Override
    public final void onDrawFrame(GL10 gl) {
        Emulator.nativeDrawGL();
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        Emulator.nativeResize(width, height, surface.orientation);
    }

    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }
}
