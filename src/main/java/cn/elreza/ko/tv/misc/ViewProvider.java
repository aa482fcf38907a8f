/*
 * Callback interface that supplies a View.
 */
package cn.elreza.ko.tv.misc;

import android.view.View;

/**
 * 提供View
 * 
 */
public interface ViewProvider {
	View getView();
}
