/* Stand-in for DanmakuFlameMaster (not served); obfuscated names as the app calls them. */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import master.flame.danmaku.a.ab;
import master.flame.danmaku.a.ac;
import master.flame.danmaku.a.w;
import master.flame.danmaku.b.b.a.d;
import master.flame.danmaku.b.b.c;

/** Danmaku view: draws the texts added while started, newest at the bottom. */
public class DanmakuView extends View implements ab {
    /**
     * Keeps each added danmaku in a list and draws them from the newest at the bottom upward until
     * the top is reached; preparing sets a flag and calls the callback at once, and the clock runs
     * only between d() and e().
     */
    private final ArrayList<c> shown = new ArrayList<c>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean prepared;
    private boolean started;
    private long startTime;
    private w callback;
    private ac clickListener;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(Context context) {
    }

    public void a(c danmaku) {
        shown.add(danmaku);
        invalidate();
    }

    public void b(c danmaku) {
        invalidate();
    }

    public void a(master.flame.danmaku.b.c.a parser, d context) {
        prepared = true;
        if (callback != null) {
            callback.a();
        }
    }

    public boolean a() {
        return prepared;
    }

    public void b() {
        setVisibility(VISIBLE);
    }

    public void c() {
    }

    public void d() {
        started = true;
        startTime = SystemClock.uptimeMillis();
    }

    public void e() {
        started = false;
    }

    public long getCurrentTime() {
        return started ? SystemClock.uptimeMillis() - startTime : 0;
    }

    public void setCallback(w callback) {
        this.callback = callback;
    }

    public void setOnDanmakuClickListener(ac listener) {
        clickListener = listener;
    }

    /** The texts added so far. */
    public ArrayList<c> getDanmakus() {
        return shown;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight();
        for (int i = shown.size() - 1; i >= 0 && y > 0; i--) {
            c item = shown.get(i);
            paint.setColor(item.e);
            paint.setTextSize(item.j > 0 ? item.j : 24);
            canvas.drawText(String.valueOf(item.b), item.l, y - item.l, paint);
            y -= paint.getTextSize() + item.l;
        }
    }
}
