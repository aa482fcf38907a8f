package cn.elreza.emulator.host;

import cn.elreza.emulator.psp.NativeRenderer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in for the PSP core's display: no GL exists here, so the display is only sized and
 * each render draws nothing.
 */
@Implements(NativeRenderer.class)
public class ShadowNativeRenderer {
    static int width, height;

    @Implementation
    protected static void displayInit() {
    }

    @Implementation
    protected static void displayResize(int w, int h) {
        width = w;
        height = h;
    }

    @Implementation
    protected static void displayRender() {
    }
}
