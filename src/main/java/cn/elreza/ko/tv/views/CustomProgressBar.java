/*
 * ProgressBar subclass whose constructors and onDraw only delegate to ProgressBar; DownLoadButton
 * finds one in its layout and swaps its progress drawable.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 进度条
 */

public class CustomProgressBar extends ProgressBar {

	public CustomProgressBar(Context context) {
		super(context);
	}

	public CustomProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
}
