/*
 * A FrameLayout that remembers the last dispatched key code and filters focus search, so up and
 * down moves never reach the left navigation items, and other moves onto a LobbyLeftItemView can
 * be sent to a view chosen by a ViewProvider.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.misc.ViewProvider;

/**
 * 拦截焦点搜索的FrameLayout
 */
public class LobbyContentFrameLayout extends FrameLayout {

	private static final Logger log = Logger
			.getLogger(LobbyContentFrameLayout.class);

	private ViewProvider nextFocusCallback = null;

	/**
	 * Set on every key event, down and up, before the children receive it.
	 */
	private int mLastKeyCode = 0;

	public LobbyContentFrameLayout(Context context) {
		super(context);
	}

	public LobbyContentFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LobbyContentFrameLayout(Context context, AttributeSet attrs,
			int defStyle) {

		super(context, attrs, defStyle);
	}

	@Override
	public boolean dispatchGenericMotionEvent(MotionEvent event) {
		return super.dispatchGenericMotionEvent(event);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		mLastKeyCode = event.getKeyCode();
		return super.dispatchKeyEvent(event);

	}

	/**
	 * 捕获焦点的搜索
	 * 
	 * @param direction
	 *            View.FOCUS_LEFT, View.FOCUS_RIGHT, View.FOCUS_UP,
	 *            View.FOCUS_DOWN
	 */
	@Override
	public View focusSearch(View focused, int direction) {
		// A null result means no next view, so focus stays put. Example: DPAD_DOWN onto a
		// LobbyLeftItemView returns null; a right move onto it with a provider set returns the
		// provider's view. User items are filtered by direction, other items by key code.
		View res = super.focusSearch(focused, direction);
		if (res instanceof LobbyLeftItemUserView
				&& (direction == View.FOCUS_DOWN || direction == View.FOCUS_UP)) {
			return null;
		} else if (res instanceof LobbyLeftItemView) {
			if (mLastKeyCode == KeyEvent.KEYCODE_DPAD_DOWN
					|| mLastKeyCode == KeyEvent.KEYCODE_DPAD_UP) {
				return null;
			}
			if (nextFocusCallback != null) {
				return nextFocusCallback.getView();
			}
		}
		return res;
	}

	/**
	 * 设置下一个焦点View
	 * 
	 * @param viewProvider
	 */
	public void setNextFocusViewCallback(ViewProvider viewProvider) {
		nextFocusCallback = viewProvider;
	}

}
