/*
 * The left navigation container records each key code and sends message 1 to its
 * LayoutDelayHandler 100 ms after the last up or down press. Its focus search keeps non-right
 * moves inside LobbyLeftItemView or LobbyLeftItemUserView children, and lets a right move either
 * notify rightKeyListener or stay put.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import cn.elreza.ko.log.Logger;

/**
 * 大厅左侧导航的RelativeLayout
 */

public class LobbyLeftRelativeLayout extends RelativeLayout {

	final static Logger log = Logger.getLogger(LobbyLeftRelativeLayout.class);

	private int lastKeyCode;

	private Handler handler = new LayoutDelayHandler(this);

	private AnimCompleteCallback rightKeyListener;

	SelectableCallback leftValidUpListener;

	public LobbyLeftRelativeLayout(Context context) {
		super(context);
	}

	public LobbyLeftRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LobbyLeftRelativeLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		lastKeyCode = event.getKeyCode();

		int action = event.getAction();
		int keyCode = event.getKeyCode();
		if ((keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP)
				&& action == KeyEvent.ACTION_DOWN) {
			// Removing the pending message first means presses 50 ms apart yield a single message,
			// 100 ms after the last one.
			handler.removeMessages(1);
			handler.sendEmptyMessageDelayed(1, 100);
		}
		return super.dispatchKeyEvent(event);

	}

	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		return super.onGenericMotionEvent(event);
	}

	@Override
	public View focusSearch(View focused, int direction) {
		View res = super.focusSearch(focused, direction);

		// leftValidUpListener must be set before a right press reaches here. When it is not
		// dismissable, the listener runs and the normal result is kept; when it is, null keeps
		// focus in place.
		if (lastKeyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			if(!leftValidUpListener.isDismissable()){
				if (rightKeyListener != null) {
					rightKeyListener.onAnimationFinished();
				}
			} else {
				res = null;
			}
		} else {
			if (res instanceof LobbyLeftItemView
					|| res instanceof LobbyLeftItemUserView) {
				return res;
			}
			res = null;
		}
		return res;
	}

	public void setLeftValidUpListener(SelectableCallback callback){
		leftValidUpListener = callback;
	}

	public void setRightKeyListener(AnimCompleteCallback callback) {
		this.rightKeyListener = callback;
	}
}
