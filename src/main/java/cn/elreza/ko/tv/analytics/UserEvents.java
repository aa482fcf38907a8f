/*
 * Maps numeric analytics event types to fixed English event names, and keeps an app launch counter
 * in shared preferences under PrefKeys.launchTimesKey. recordLaunch increments that counter and
 * isNewUser reads it, so the user counts as new only until a second launch has been recorded.
 * EventTracker uses isNewUser to tag reported events as "New User" or "Old User".
 */
package cn.elreza.ko.tv.analytics;

import android.content.Context;

import cn.elreza.ko.support.prefs.PrefKeys;
import cn.elreza.ko.util.SharedPreferenceUtils;
import cn.elreza.ko.tv.misc.LogHolder;

/**
 * 用户行为事件统计.
 */
public final class UserEvents extends LogHolder {

	/**
	 * 获取事件名称.
	 * @param eventType 事件类型.
	 * 
	 * @return 事件名称.
	 */
	public static final String getEventName(int eventType) {
		String name = "Unknown";
		// Anything outside 1 to 35 returns "Unknown" without reaching the switch.
		if(eventType <= 0 || eventType > 35) {
			return name;
		}
		
		// Values 22 to 25 and 34 pass the range check but match no case, so they fall to default
		// and keep "Unknown"; case order has no effect, so 35 listed after 10 still yields
		// "UserLogin".
		switch(eventType) {
		case 1:
			name = "Install";
			break;
		case 2:
			name = "Launch";
			break;
		case 3:
			name = "OfflineLaunch";
			break;
		case 4:
			name = "Device";
			break;
		case 5:
			name = "ClickGame";
			break;
		case 6:
			name = "SearchGame";
			break;
		case 7:
			name = "DownloadGameStart";
			break;
		case 8:
			name = "DownloadGameFinish";
			break;
		case 9:
			name = "DownloadGameCancel";
			break;
		case 10:
			name = "Feedback";
			break;
		case 35:
			name = "UserLogin";
			break;
		case 11:
			name = "HomeClick";
			break;
		case 12:
			name = "CategoryClick";
			break;
		case 13:
			name = "GamepadMapping";
			break;
		case 14:
			name = "StartGame";
			break;
		case 15:
			name = "GamepadVirtualPlugin";
			break;
		case 16:
			name = "GamepadPhysicalPlugin";
			break;
		case 17:
			name = "StartLocalGame";
			break;
		case 18:
			name = "QuitGame";
			break;
		case 19:
			name = "KeywordClick";
			break;
		case 20:
			name = "BattleUDPReport";
			break;
		case 21:
			name = "BattleReport";
			break;
		case 26:
			name = "SingleGameNormalModeDuration";
			break;
		case 27:
			name = "SingleGameExerciseModeDuration";
			break;
		case 28:
			name = "ToolbarClickSearch";
			break;
		case 29:
			name = "ToolbarClickGamepad";
			break;
		case 30:
			name = "ToolbarClickStorage";
			break;
		case 31:
			name = "ChangeBattleRoom";
			break;
		case 32:
			name = "ExitLevelModeGame";
			break;
		case 33:
			name = "play_Game_Video";
			break;
		default:
			break;
		}

		return name;
	}
	
	/**
	 * 记录用户程序启动.
	 * @param context 上下文
	 */
	public static void recordLaunch(Context context) {
		// Read-then-write: a missing key reads as 0, so the first call stores 1 and each later
		// call stores one more than the stored value.
		int times = getLaunchCount(context);
		SharedPreferenceUtils.setInt(context, PrefKeys.launchTimesKey, times + 1);
	}
	
	/**
	 * 判断是否为新用户.
	 * @param context 上下文
	 * @return true表示为新用户, 否则为老用户.
	 */
	public static boolean isNewUser(Context context) {
		// A count of 0 (nothing recorded) or 1 (one recorded launch) means new; the second
		// recorded launch stores 2 and from then on the user is old.
		return (getLaunchCount(context) <= 1);
	}
	
	/**
	 * 获取程序启动次数.
	 * @param context 上下文
	 * @return 启动总次数
	 */
	private static int getLaunchCount(Context context) {
		// Returns 0 when the key has never been written.
		return SharedPreferenceUtils.getInt(context, PrefKeys.launchTimesKey, 0);
	}
	
}
