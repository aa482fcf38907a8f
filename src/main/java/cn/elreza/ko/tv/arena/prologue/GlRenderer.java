/*
 * Uses the GL surface's creation only as a hook to read the device's GL renderer and version,
 * store and persist them, then continue startup on the UI thread. No frames are drawn: the change
 * and draw callbacks are empty.
 */
package cn.elreza.ko.tv.arena.prologue;

import android.opengl.GLSurfaceView;

import cn.elreza.ko.util.DeviceUtils;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

final class GlRenderer implements GLSurfaceView.Renderer {

    final ProloguesFragment fragment;

    GlRenderer(ProloguesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {

        gl.glClearColor(8.0f, 8.0f, 8.0f, 0.0f);

        ProloguesFragment.logger.d("GL_RENDERER : " + gl.glGetString(GL10.GL_RENDERER) + ", thread: " + Thread.currentThread().getName());
        ProloguesFragment.logger.d("GL_VENDOR : " + gl.glGetString(GL10.GL_VENDOR));
        ProloguesFragment.logger.d("GL_VERSION : " + gl.glGetString(GL10.GL_VERSION));
        ProloguesFragment.logger.d("GL_EXTENSIONS : " + gl.glGetString(GL10.GL_EXTENSIONS));
        // Kept in a static so requestHardwareInfo and the device report can build their gpu
        // string; in this flow both run only after the network check posted below.
        DeviceUtils.GL_RENDERER = gl.glGetString(GL10.GL_RENDERER);

        // Without an attached activity the GPU info is not saved and the startup chain does not
        // continue.
        if (fragment.getActivity() != null) {
            DeviceUtils.GL_VERSION = "OpenGL ES " + DeviceUtils.getOpenGLESMajorVersion(fragment.getActivity());
            DeviceUtils.saveGpuInfo(fragment.getActivity().getApplicationContext(), DeviceUtils.GL_RENDERER, DeviceUtils.GL_VERSION);
            // onSurfaceCreated runs on the GL thread, so the network check is moved to the UI
            // thread.
            fragment.getActivity().runOnUiThread(new NetworkCheckRunnable(fragment));
        }
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public final void onDrawFrame(GL10 gl) {
    }
}
