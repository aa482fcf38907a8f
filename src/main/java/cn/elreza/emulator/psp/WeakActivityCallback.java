/*
 * Adapts EmulatorCallback calls to the activity while holding it only through a weak reference, so
 * the callback does not keep the activity alive. Each forwarding method fetches the activity first
 * and skips its work when it has been collected; isReady then returns false and getButtonStates a
 * one-element false array. Several calls go to static PpssppActivity methods, so the fetched
 * instance only decides whether they run. setGamePadMode and setTextValue ignore their arguments.
 */
package cn.elreza.emulator.psp;

import android.util.SparseArray;

import cn.elreza.emulator.EmulatorCallback;
import cn.elreza.emulator.download.PackageItem;
import cn.elreza.ko.util.ToastUtils;

import java.lang.ref.WeakReference;

final class WeakActivityCallback implements EmulatorCallback {
	/**
	 * Read anew by every call, since the collector may clear it between calls once nothing else
	 * holds the activity.
	 */
	WeakReference<PpssppActivity> activityRef;

	public WeakActivityCallback(PpssppActivity ppssppActivity) {
		this.activityRef = new WeakReference<PpssppActivity>(ppssppActivity);
	}

	@Override
	public final void setGamePadMode(int gamePadMode) {
	}

	@Override
	public final void sendKey(int playerId, int keyCode, int action) {
		PpssppActivity ppssppActivity = this.activityRef.get();
		if (ppssppActivity != null) {
			ppssppActivity.sendPlayerKey(playerId, keyCode, action);
		}
	}

	@Override
	public final void setAxisValues(int playerId, SparseArray<Float> axisValues) {
		PpssppActivity ppssppActivity = this.activityRef.get();
		if (ppssppActivity != null) {
			// The player id is not passed on; the values go to the activity's static sender.
			PpssppActivity.sendAxisValues(axisValues);
		}
	}

	@Override
	public final void setTextValue(int playerId, String textValue) {
	}

	@Override
	public final void notifyEvent(PackageItem packageItem) {
		PpssppActivity ppssppActivity = this.activityRef.get();
		if (ppssppActivity != null) {
			PpssppActivity.notifyPackageEvent(packageItem);
		}
	}

	@Override
	public final void setTitle(String title) {
		PpssppActivity ppssppActivity = this.activityRef.get();
		if (ppssppActivity != null) {
			// The title is shown as a toast rather than applied to any window.
			ToastUtils.showToast(ppssppActivity, title);
		}
	}

	@Override
	public final boolean[] getButtonStates() {
		PpssppActivity ppssppActivity = this.activityRef.get();
		if (ppssppActivity != null) {
			return PpssppActivity.getButtonStates();
		}
		// Callers get an array rather than null when the activity is gone.
		return new boolean[1];
	}

	@Override
	public final void isLoaded() {
		PpssppActivity ppssppActivity = this.activityRef.get();
		if (ppssppActivity != null) {
			PpssppActivity.onGameLoaded(ppssppActivity);
		}
	}

	@Override
	public final void handleEvent(PackageItem packageItem) {
		PpssppActivity ppssppActivity = this.activityRef.get();
		if (ppssppActivity != null) {
			PpssppActivity.handlePackageEvent(packageItem);
		}
	}

	@Override
	public final void release() {
		PpssppActivity ppssppActivity = this.activityRef.get();
		if (ppssppActivity != null) {
			PpssppActivity.releaseGame(ppssppActivity);
		}
	}

	@Override
	public final boolean isReady() {
		PpssppActivity ppssppActivity = this.activityRef.get();
		if (ppssppActivity != null) {
			// Readiness is reported only while the activity still exists.
			return PpssppActivity.isGameReady();
		}
		return false;
	}

	@Override
	public final void start() {
		PpssppActivity ppssppActivity = this.activityRef.get();
		if (ppssppActivity != null) {
			ppssppActivity.quitGame();
		}
	}

	@Override
	public final void stop() {
		PpssppActivity ppssppActivity = this.activityRef.get();
		if (ppssppActivity != null) {
			ppssppActivity.stopGame();
		}
	}

	@Override
	public final void initKeyMap() {
		PpssppActivity ppssppActivity = this.activityRef.get();
		if (ppssppActivity != null) {
			PpssppActivity.initKeyMap(ppssppActivity);
		}
	}
}
