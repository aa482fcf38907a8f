/*
 * A LinearLayout item whose focus and selection are driven by its owner: one call toggles
 * clickable, focusable and focusable-in-touch-mode together, the other swaps between a named
 * background from ApkResourceManager and a transparent one.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.elreza.ko.tv.animation.ApkResourceManager;

/**
 * 用户头像选项控件
 */

public class LobbyLeftItemUserView extends LinearLayout {

	public LobbyLeftItemUserView(Context context) {
		super(context);
	}

	public LobbyLeftItemUserView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LobbyLeftItemUserView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setItemCanFocus(boolean flag) {
		setClickable(flag);
		setFocusable(flag);
		setFocusableInTouchMode(flag);
	}

	public void setItemSelected(boolean flag) {
		if(flag){
			ApkResourceManager.getInstance().setBackground(this,"ko_nav_text_bg_selected");
		}else{
			setBackgroundColor(Color.TRANSPARENT);
		}

	}
}
