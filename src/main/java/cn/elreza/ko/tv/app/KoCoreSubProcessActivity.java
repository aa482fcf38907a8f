/*
 * Base screen for code running outside the main process. It turns off auto login and, while it
 * lives, listens for quit broadcasts and passes them to SubProcessCloseListener. The receiver
 * registered in onCreate is unregistered in onDestroy before the base teardown. The screen has no
 * special-key handling and no background image.
 */
package cn.elreza.ko.tv.app;

import android.content.IntentFilter;
import android.os.Bundle;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.receivers.QuitCallback;
import cn.elreza.ko.tv.receivers.QuitRequestReceiver;

public class KoCoreSubProcessActivity extends KoCoreBaseActivity {

	static final Logger logger = Logger.getLogger(KoCoreSubProcessActivity.class);
    protected QuitRequestReceiver quitReceiver;

	private QuitCallback quitCallback;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		autoLoginEnabled = false;
		String action = "";
		IntentFilter closeDialogFilter = new IntentFilter(action);
		quitReceiver = new QuitRequestReceiver();
		registerReceiver(quitReceiver, closeDialogFilter);

		quitCallback = new SubProcessCloseListener(this);
		quitReceiver.callback = (quitCallback);
	}

	@Override
	public void onDestroy(){
		unregisterReceiver(quitReceiver);
		super.onDestroy();
	}


	@Override
	protected final void onSpecialKey(int keyCode) {
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	@Deprecated
	public int getDefaultBackgroundRes() {
		return 0;
	}

	@Override
	public String getBackgroundImageName() {
		return "";
	}

}
