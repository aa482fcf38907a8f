package cn.elreza.ko.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toast 提示. 设置了 CUSTOM_LAYOUT_RES_ID 时用该布局显示, 文字放入 CUSTOM_LAYOUT_TEXT_VIEW_ID.
 */
public class ToastUtils {

	public static int CUSTOM_LAYOUT_RES_ID = 0;
	public static int CUSTOM_LAYOUT_TEXT_VIEW_ID = 0;

	public static void showToast(Context context, int resId) {
		showToast(context, context.getString(resId), Toast.LENGTH_SHORT);
	}

	public static void showToast(Context context, int resId, int duration) {
		showToast(context, context.getString(resId), duration);
	}

	public static void showToast(Context context, int resId, Object... formatArgs) {
		showToast(context, context.getString(resId, formatArgs), Toast.LENGTH_SHORT);
	}

	public static void showToast(Context context, String text) {
		showToast(context, text, Toast.LENGTH_SHORT);
	}

	public static void showToast(Context context, String text, int duration) {
		Context appContext = context.getApplicationContext();
		Toast toast;
		if (CUSTOM_LAYOUT_RES_ID != 0) {
			View view = LayoutInflater.from(appContext).inflate(CUSTOM_LAYOUT_RES_ID, null);
			((TextView) view.findViewById(CUSTOM_LAYOUT_TEXT_VIEW_ID)).setText(text);
			toast = new Toast(appContext);
			toast.setView(view);
			toast.setDuration(duration);
		} else {
			toast = Toast.makeText(appContext, text, duration);
		}
		toast.show();
	}
}
