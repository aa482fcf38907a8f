/*
 * Returns the display width in pixels from the context's resources.
 */
package cn.elreza.ko.util;

import android.content.Context;

/**
 * 显示尺寸.
 */
public class DisplayUtils {

	public static int getDisplayWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
