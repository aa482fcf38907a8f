/*
 * Renderer for MainActivity's GL surface that only clears each frame and fits the viewport to the
 * surface size. When the surface is created it logs the GL renderer, vendor, version and
 * extensions, stores the renderer and GLES version in DeviceUtils and saves them, then posts
 * LaunchAfterSurfaceRunnable to the activity's handler, so launching starts only after the GPU
 * info is recorded.
 */
package cn.elreza.tv.gamebox;

import android.opengl.GLSurfaceView;

import cn.elreza.ko.util.DeviceUtils;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

final class MainRenderer implements GLSurfaceView.Renderer {

  MainRenderer(MainActivity activity) {
    this.activity = activity;
  }

  final MainActivity activity;

    @Override
    public final void onDrawFrame(GL10 gl) {
      gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
      gl.glViewport(0, 0, width, height);
    }

    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
      gl.glClearColor(8, 8, 8, 0); // 设置background的颜色
      // Runs on the GL thread, whose name is logged with the renderer string.
      MainActivity.LOG.info(new StringBuilder().append("GL_RENDERER : ")
              .append(gl.glGetString(GL10.GL_RENDERER))
              .append(", thread: ").append(Thread.currentThread().getName()).toString());
      MainActivity.LOG.info(new StringBuilder().append("GL_VENDOR : ")
              .append(gl.glGetString(GL10.GL_VENDOR)).toString());
      MainActivity.LOG.info(new StringBuilder().append("GL_VERSION : ")
              .append(gl.glGetString(GL10.GL_VERSION)).toString());
      MainActivity.LOG.info(new StringBuilder().append("GL_EXTENSIONS : ")
              .append(gl.glGetString(GL10.GL_EXTENSIONS)).toString());
      DeviceUtils.GL_RENDERER = gl.glGetString(GL10.GL_RENDERER);
      DeviceUtils.GL_VERSION = "OpenGL ES " + DeviceUtils.getOpenGLESMajorVersion
              (this.activity);
      DeviceUtils.saveGpuInfo(this.activity.getApplicationContext(),
              DeviceUtils.GL_RENDERER, DeviceUtils.GL_VERSION);
      // Posting hands the launch to the activity's handler instead of running it on the GL thread.
      this.activity.handler.post(new LaunchAfterSurfaceRunnable(this));
    }
}
