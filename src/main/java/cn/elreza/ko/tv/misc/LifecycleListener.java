package cn.elreza.ko.tv.misc;

/**
 * Activity lifecycle Callback Interface
 * 
 */
public interface LifecycleListener {
	void onShow();
	void onHide();
}
