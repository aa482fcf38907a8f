/*
 * Shows a horizontal progress bar built from an inflated layout whose two inner LinearLayouts are
 * widened in proportion to a primary and a secondary progress out of 100. Each setter clamps its
 * value to 0..100, stores it, and sets the matching child's width from barWidth. barWidth is the
 * bar's own width taken at the first layout, which is also when the stored values are first
 * applied.
 */
package cn.elreza.ko.widget.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.widget.R;

public class KOHProgressBar extends LinearLayout {
    private static final Logger logger = Logger.getLogger(KOHProgressBar.class);
    private float progress;
    private float secondProgress;
    private float maxProgress;
    private LinearLayout progressView;
    private LinearLayout secondProgressView;
    private int barWidth;
    private boolean laidOut = false;

    public KOHProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public KOHProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public KOHProgressBar(Context context) {
        super(context);
        init(context);
    }

    private void updateProgressWidth(float ratio) {
        ViewGroup.LayoutParams params = progressView.getLayoutParams();
        if (ratio > 0) {
            // barWidth / (max / progress) equals barWidth * progress / max; for example, width 400
            // and progress 25 give ratio 4 and a width of 100 px.
            params.width = (int) (barWidth / ratio);
        } else {
            // A ratio of 0 stands for zero progress, so this branch never divides by it.
            params.width = 0;
        }
        logger.debug("updateProgressStatus params.width:" + params.width);
        progressView.setLayoutParams(params);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ko_h_progressbar_layout, this);
        this.progressView = ((LinearLayout) findViewById(R.id.h_progressbar_lyt_progress));
        this.secondProgressView = ((LinearLayout) findViewById(R.id.h_progressbar_lyt_second_progress));
        // Both progress values are fractions of this fixed 100.
        this.maxProgress = 100.0F;
    }

    private void updateSecondProgressWidth(float ratio) {
        ViewGroup.LayoutParams params = secondProgressView.getLayoutParams();
        if (ratio > 0) {
            // Before the first layout barWidth is 0, so every width computed here is 0 until
            // onLayout applies the stored values again.
            params.width = (int) (barWidth / ratio);
        } else {
            params.width = 0;
        }
        logger.debug("updateSecondProgressStatus params.width:" + params.width);
        secondProgressView.setLayoutParams(params);
    }
    
    public float getProgress() {
        return this.progress;
    }

    public float getSecondProgress() {
        return this.secondProgress;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // barWidth is captured once. Later size changes do not update it. Both bars are drawn from
        // the stored progress values here, including any set before the first layout.
        if (!this.laidOut) {
            this.barWidth = getWidth();
            setProgress(this.progress);
            setSecondProgress(this.secondProgress);
            this.laidOut = true;
        }
    }

    public void setProgress(float pProgress) {
        float nProgress = pProgress;
        float ratio = 0;
        // Out-of-range values are clamped; for example, 150 stores 100 and -5 stores 0, so
        // getProgress stays within 0..100.
        if (nProgress > maxProgress) {
            nProgress = maxProgress;
        }
        if (nProgress < 0) {
            nProgress = 0;
        }
        this.progress = nProgress;
        // ratio stays 0 for zero progress, which updateProgressWidth turns into width 0.
        if (nProgress != 0) {
            ratio = maxProgress / nProgress;
        }
        logger.debug("setProgress pProgress:" + nProgress + ";ratio:" + ratio);
        updateProgressWidth(ratio);
    }
    
    public void setProgressBackground(int resid) {
        // Changes only the primary bar's background; the secondary bar keeps its own.
        this.progressView.setBackgroundResource(resid);
    }
    
    public void setSecondProgress(float pProgress) {
        float nProgress = pProgress;
        float ratio = 0;
        if (nProgress > maxProgress) {
            nProgress = maxProgress;
        }
        if (nProgress < 0) {
            nProgress = 0;
        }
        this.secondProgress = nProgress;
        // The same clamping and ratio as setProgress apply here, but to the secondary bar and
        // without logging.
        if (nProgress != 0) {
            ratio = maxProgress / nProgress;
        }
        updateSecondProgressWidth(ratio);
    }
}
