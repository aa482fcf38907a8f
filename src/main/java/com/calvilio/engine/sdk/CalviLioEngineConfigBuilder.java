package com.calvilio.engine.sdk;

import android.opengl.GLSurfaceView;

/**
 * 引擎配置: lobby library (a name for System.loadLibrary, or a path) and the GL view callbacks
 * are posted to (none: main thread).
 */
public class CalviLioEngineConfigBuilder {

    private static final CalviLioEngineConfigBuilder DEFAULT = new CalviLioEngineConfigBuilder();

    private String soLibraryPath = "ko_battle_jni";
    private GLSurfaceView glSurfaceView;

    public static CalviLioEngineConfigBuilder getDefault() {
        return DEFAULT;
    }

    public String getSoLibraryPath() {
        return soLibraryPath;
    }

    public GLSurfaceView getGLSurfaceView() {
        return glSurfaceView;
    }
}
