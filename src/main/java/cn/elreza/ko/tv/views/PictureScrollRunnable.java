/*
 * Pans an image back and forth horizontally. Each tick rebuilds the owner's imageMatrix (reset,
 * apply the owner's scaleMatrix, translate left by the current offset), then invalidates and
 * reposts itself after the delay. The loop continues while running is true and ends at the next
 * tick after it is cleared.
 */
package cn.elreza.ko.tv.views;

import android.graphics.Matrix;
import android.os.Handler;

final class PictureScrollRunnable implements Runnable {
    final PartOfPictureImageView owner;
    private boolean forward;
    boolean running;
    Handler handler;
    private int delay;
    private long duration;
    private int step;
    private int maxOffset;
    int offset;

    public PictureScrollRunnable(PartOfPictureImageView view, Handler h, int maxOffset2, int duration2) {
        owner = view;
        forward = false;
        running = false;
        handler = null;
        delay = 50;
        duration = 5000L;
        step = 20;
        maxOffset = 0;
        offset = 0;
        handler = h;
        maxOffset = maxOffset2;
        duration = duration2;
        // The final values of 40 ms per tick and 1 px per step override the defaults above, giving
        // about 25 px of movement per second.
        delay = 40;
        step = 1;
    }

    @Override
    public final void run() {
        if (running) {
            PartOfPictureImageView view = owner;
            Matrix m = view.imageMatrix;
            int maxXSpace = maxOffset;
            m.reset();
            m.postConcat(view.scaleMatrix);
            // pan the picture back and forth between 0 and maxOffset
            if (forward) {
                offset += step;
                if (offset > maxXSpace) {
                    offset = maxXSpace;
                    forward = false;
                }
            } else {
                offset -= step;
                if (offset <= 0) {
                    offset = 0;
                    forward = true;
                }
            }
            // A negative x translation shifts the picture left, revealing more of its right side
            // as the offset grows.
            m.postTranslate(-offset, 0.0f);
            owner.invalidate();
            handler.postDelayed(this, delay);
        }
    }
}
