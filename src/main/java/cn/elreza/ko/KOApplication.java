package cn.elreza.ko;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import cn.elreza.ko.log.Logger;

import java.util.List;

public abstract class KOApplication extends Application {

	private static final Logger logger = Logger
			.getLogger(KOApplication.class);
	
	protected AppBootstrap bootstrap;

	@Override
	public void onCreate() {
		super.onCreate();

		ActivityManager vnManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> list = vnManager
				.getRunningAppProcesses();
		String mProcessName = null;

		final int pid = android.os.Process.myPid();
		// Finds this process's name by matching its pid. It stays null if the list has no entry
		// for that pid or the system returns no list.
		if (list != null) {
			for (ActivityManager.RunningAppProcessInfo info : list) {
				if (info.pid == pid) {
					mProcessName = info.processName;
					break;
				}
			}
		}
		"cn.elreza.ko.tv.arena:prepare".equals(mProcessName);
		// One bootstrap is created per process. init2 also publishes it as AppBootstrap.instance.
		bootstrap = createBootstrap();
		bootstrap.init2(this);
	}

	public abstract AppBootstrap createBootstrap();

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		// bootstrap is null until onCreate has run.
		if (bootstrap != null) {
			bootstrap.onLowMemory();
		}
	}
}
