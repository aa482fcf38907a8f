/*
 * Lets a focused view name an inner view for the frame to surround.
 */
package cn.elreza.ko.widget.focus;

import android.view.View;

public interface FocusedContentHolder {
	public View getFocusedContent();
}
