package cn.elreza.ko.tv.arena.host;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLSurfaceView;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Host stand-in for the GL surface of a device. No GL thread or EGL surface exists on this host, so
 * instead of starting one, setRenderer has the surface "created" once the view is up: the renderer's
 * onSurfaceCreated and onSurfaceChanged run (on the main looper) with a GL10 that answers
 * glGetString with this stand-in's strings and does nothing for every drawing call. Frames asked for with
 * requestRender and events queued for the GL thread run on the main looper too.
 */
@Implements(GLSurfaceView.class)
public class ShadowSurfaceGLSurfaceView extends ShadowGLSurfaceView {

    static final String RENDERER = "Host GL stand-in";
    static final String VENDOR = "Robolectric host";
    static final String VERSION = "OpenGL ES 2.0";

    private GLSurfaceView.Renderer renderer;
    private GL10 gl;
    private final Handler main = new Handler(Looper.getMainLooper());

    @Implementation
    protected void setRenderer(final GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
        gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("glGetString")) {
                        switch ((Integer) args[0]) {
                            case GL10.GL_RENDERER: return RENDERER;
                            case GL10.GL_VENDOR: return VENDOR;
                            case GL10.GL_VERSION: return VERSION;
                            default: return "";
                        }
                    }
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) return false;
                    if (type == int.class) return 0;
                    return null;
                });
        main.post(() -> {
            renderer.onSurfaceCreated(gl, null);
            renderer.onSurfaceChanged(gl, 1280, 720);
        });
    }

    @Implementation
    protected void setRenderMode(int renderMode) {
    }

    @Implementation
    protected void requestRender() {
        if (renderer != null) {
            main.post(() -> renderer.onDrawFrame(gl));
        }
    }

    @Implementation
    protected void queueEvent(Runnable r) {
        main.post(r);
    }
}
