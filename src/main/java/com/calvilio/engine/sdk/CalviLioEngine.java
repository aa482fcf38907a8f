/*
 * Wraps a native lobby and battle library in a single engine object. The shared library is loaded
 * when the class loads, and a bit-mask state (mState) tracks progress. Public calls such as
 * enterLobby, enterRoom, gameReady and sendData are forwarded to ko_battle_jni. Native callbacks
 * arrive through the ICalviLioEngineRaceListener methods, which update room and state fields
 * before passing the event to the ListenerProxy created in init. Calls must follow the order init,
 * then enterLobby; most room and game calls also need STATE_LOGINSUCCESS, or they only log a
 * warning. HTTP requests report back through the same proxy, and mState is static.
 */
package com.calvilio.engine.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.widget.TextView;

import cn.elreza.battle.sdk.internal.Impko_lobby_t;
import cn.elreza.battle.sdk.jni.ko_battle_jni;
import cn.elreza.battle.sdk.jni.ko_buf_t;
import cn.elreza.battle.sdk.jni.ko_lobby_auth_t;
import cn.elreza.battle.sdk.jni.ko_lobby_dist_ping_t;
import cn.elreza.battle.sdk.jni.ko_lobby_ping_report_t;
import cn.elreza.battle.sdk.jni.ko_lobby_room_users_t;
import cn.elreza.battle.sdk.jni.ko_lobby_score_t;
import cn.elreza.battle.sdk.jni.ko_str_t;
import cn.elreza.ko.net.Response;

import com.calvilio.callback.DefaultRequestWorker;
import com.calvilio.callback.DelegatingResponseCallback;
import com.calvilio.callback.CalvilioRequest;
import com.calvilio.callback.StatusJsonCallback;
import com.calvilio.currency.sdk.bean.BattleFields;
import com.calvilio.engine.sdk.EngineStateInfo;
import com.calvilio.engine.sdk.NotInitializedException;
import com.calvilio.engine.sdk.bean.CalviLioAuth;
import com.calvilio.engine.sdk.bean.CalviLioDistrict;
import com.calvilio.engine.sdk.bean.CalviLioLobbyUserDetail;
import com.calvilio.engine.sdk.bean.CalviLioLoginRsp;
import com.calvilio.engine.sdk.bean.CalviLioRoom;
import com.calvilio.engine.sdk.bean.CalviLioRoomDelay;
import com.calvilio.engine.sdk.bean.CalviLioRoomUser;
import com.calvilio.engine.sdk.bean.CalviLioRoomUserState;
import com.calvilio.engine.sdk.bean.CalviLioScore;
import com.calvilio.engine.sdk.proxy.ListenerProxy;
import com.calvilio.engine.sdk.listener.RoomUsersChangedListenerWrapper;
import com.calvilio.engine.sdk.protocol.CalviLioBundle;
import com.calvilio.engine.sdk.util.PingUtil;
import com.calvilio.user.sdk.bean.CalviLioBattleDetail;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import org.android.util.common.Config;
import org.android.util.common.LOG;
import org.android.util.jni.JNIHelper;

/**
 * matchvs引擎
 */
public final class CalviLioEngine implements ICalviLioEngineRaceListener {
	static {
		// Runs once, when the class is first initialised. A configured value containing a path
		// separator is loaded as a file path with System.load. Any other value is treated as a
		// bare library name, which System.loadLibrary maps to a platform file name. A load failure
		// throws UnsatisfiedLinkError from class initialisation.
		if (CalviLioEngineConfigBuilder.getDefault().getSoLibraryPath().contains(File.separator)) {
			// library path
			System.load(CalviLioEngineConfigBuilder.getDefault().getSoLibraryPath());
		} else {
			// library name
			System.loadLibrary(CalviLioEngineConfigBuilder.getDefault().getSoLibraryPath());
		}
	}

	/**
	 * Holder idiom. Instance is built on the first getInstance call, and JVM class initialisation
	 * guarantees it is built once without explicit locking.
	 */
	private static class InstanceHolder {
		static final CalviLioEngine Instance = new CalviLioEngine();
	}

	/**
	 * 引擎状态：没有任何状态
	 */
	public static final int STATE_NONE = 0;
	/**
	 * 引擎状态：引擎初始化成功
	 */
	public static final int STATE_INITED = 1;
	/**
	 * 引擎状态：登录游戏成功
	 */
	public static final int STATE_LOGINED = 1 << 1;
	/**
	 * 引擎状态：进入房间
	 */
	public static final int STATE_ENTRYED_ROOM = 1 << 2;
	/**
	 * 引擎状态：准备就绪
	 */
	public static final int STATE_READIED = 1 << 3;
	/**
	 * 引擎状态：游戏开始
	 */
	public static final int STATE_GAME_STARTED = 1 << 4;
	/**
	 * 引擎状态：观察者
	 */
	public static final int STATE_GAME_WATCH = 1 << 5;
	/**
	 * 引擎状态：登陆大厅成功
	 * */
	public static final int STATE_LOGINSUCCESS = 1 << 6;
	/**
	 * 引擎所处状态
	 */
	public static int mState = STATE_NONE;
	/**
	 * 引擎版本名称
	 */
	public static final String getEngineVersionName() {
		return "CalviLio Engine v1.2.8";
	}

	/**
	 * 引擎版本
	 */
	public static final int getEngineVersionCode() {
		return 3;
	}
	/**
	 * Sentinel for not being in a room. currentRoomId starts here and returns here after exitRoom,
	 * and exitRoom refuses a roomId equal to it.
	 */
	private final int notExistRoomId = -999;
	
	private final int randomRoomId = 0;
	/**
	 * Zero is the initial lastRoomId. changeRoom also passes it as the match-type argument of
	 * enterRoomWithMode, and exitRoom refuses to act while currentRoomId equals it.
	 */
	private final int noneRoomId = 0;

	/**
	 * Values of CalviLioRoomUserState.state as compared in onRoomUsersChanged, isReadyed and
	 * isRoomOtherUserReadyed.
	 */
	public static final int ROOM_USER_STATE_NONE = 0;
	public static final int ROOM_USER_STATE_READY = 1;
	public static final int ROOM_USER_STATE_PLAYING = 2;
	
	/**
	 * changeRoom passes this to ko_lobby_room_in in place of a real room id.
	 */
	private final int changeRoomId = -2;
	protected final int TAG_TYPE_MATCH = 1;// 匹配
	protected final int TAG_TYPE_FIELD = 2;// 场馆
	protected final int TAG_TYPE_TRAIL = 3;// 试用
	protected final int TAG_TYPE_ROOM = 4;// 房间

	/**
	 * Command keys for JNIHelper.setKOLobbyTag. The field-attribute key is sent with a field id,
	 * and the room-attribute key with a trail yes/no value.
	 */
	protected final int CMD_KO_LOBBY_ITF_MODIFY_ACTION_ATTR = 0xa8;// 更改属性
	protected final int CMD_KO_LOBBY_ITF_MODIFY_FIELD_ATTR = 0xab;// 更改场馆信息
	// 修改房间是否允许进入属性
	protected final int CMD_KO_LOBBY_ITF_MODIFY_ROOM_ATTR = 0xa9;
	// 更改匹配域信息
	protected final int CMD_KO_LOBBY_ITF_MODIFY_MATCH_ATTR = 0xaa;

	/** 匹配只限未游戏用户 **/
	protected final int TAG_VALUE_MATCH_ROOM_ONLY_UNPLAYING = 0;
	/** 匹配只限游戏中用户 **/
	protected final int TAG_VALUE_MATCH_ROOM_ONLY_PLAYING = 1;
	/** 匹配只限相同版本 **/
	protected final int TAG_VALUE_MATCH_ROOM_ONLY_SAME_VERSION = 2;

	/** 设置房间支持试用 **/
	protected final int TAG_VALUE_SET_ROOM_SURPPORT_TRAIL_YES = 1;
	/** 设置房间不支持试用 **/
	protected final int TAG_VALUE_SET_ROOM_SURPPORT_TRAIL_NO = 0;
	
	
	/** 全局监听实现，将事件代理给本地和本程序的其他组件 **/
	ListenerProxy mICalviLioEngineListenerProxy;

	/**
	 * lastRoomId is not reset by exitRoom. Score submission (submitGameScore, reportGameOver) can
	 * therefore still name the room of the last game after leaving it.
	 */
	private int currentRoomId = notExistRoomId;	
	private int lastRoomId = noneRoomId;

	/** 用户ID **/
	private int userId;

	/** 游戏ID **/
	private int gameId = 0;
	private String userToken;
	private int fieldId = 0;
	/**
	 * Set by onGameStart and zeroed by gameReady, gameCancel and gameStart. It is sent only in the
	 * HTTP fallback score report.
	 */
	private long roundId = 0;
	private int roomMasterId;
	/**
	 * Created fresh by each enterLobby call for the game being entered. onRoomUsersChanged reads
	 * and writes it for every room user, so it must exist before room user events arrive.
	 */
	LobbyUserCache mCalviLioUserListManager;
	/**
	 * Filled by requestDistricts. getDistrictPing writes each measured delay into the elements of
	 * this same array.
	 */
	CalviLioDistrict[] mCalviLioArea;
	/**
	 * The same Vector instance is handed to ListenerProxy in init. Vector synchronises add, remove
	 * and contains individually.
	 */
	private Vector<ICalviLioEngineListener> listeners;
	private Impko_lobby_t lobby;
	private Application application;
	public static final int RANDOM_ENTER_ROOM = 0;
	/**
	 * Latest room snapshot from onRoomUsersChanged, read by getRoleUserID, getUserState, isReadyed
	 * and isRoomOtherUserReadyed.
	 */
	CalviLioRoomUserState[] mCalviLioRoomUserState;
	public int TAG_KEY_SAMEROOM = 1;
	/**
	 * Score last passed to gameOver. onGameResult falls back to reporting it over HTTP when the
	 * native result carries no scores.
	 */
	CalviLioScore mMatchVSSCore;
	RoomUsersChangedListenerWrapper mRoomUsersChangedWrapper;
	public static CalviLioEngine getInstance() {
		return InstanceHolder.Instance;
	}

	/**
	 * Package-private, so code outside the package reaches the engine only through getInstance.
	 */
	CalviLioEngine() {
		listeners = new Vector<ICalviLioEngineListener>();
	}

	/**
	 * 添加监听
	 * 
	 * @param pListener
	 *            监听者
	 */
	public final void addCalviLioEngineListener(ICalviLioEngineListener pListener) {
		// A null listener throws. A listener already present (by equals) is logged and not added a
		// second time, so each listener is notified once per event.
		if (pListener == null) {
			throw new NullPointerException("onLobbyListener can not be null");
		}
		LOG.d("pListener:" + pListener);
		if (listeners.contains(pListener)) {
			LOG.w("pListener had be add");
		} else {
			listeners.add(pListener);
		}
	}

	/**
	 * 换房间
	 */
	public final void changeRoom() {
		LOG.d("exchangeRoom");
		// exitRoom resets this.fieldId to 0. The field is saved first and restored after the
		// room-in request so that the switch stays in the same field.
		int fieldId = this.fieldId;
		if (isEngineInited() && isLoginSuccess()) {
			exitRoom(currentRoomId);
			enterRoomWithMode(changeRoomId, noneRoomId);
			this.fieldId = fieldId;
		}
	}

	/**
	 * 获取游戏场馆
	 * 
	 * @param context
	 *            上下文
	 * @param gameId
	 *            游戏ID
	 * @param versionId
	 *            版本ID
	 */
	public final DefaultRequestWorker<?> getBattleFields(Context context, int gameId, int versionId) {
		// Initialises on demand only when an Activity is given. Any other Context on an
		// uninitialised engine falls through to NotInitializedException.
		if (!isEngineInited() && context instanceof Activity) {
			init(((Activity) context).getApplication());
		}
		if (!isEngineInited()) {
			throw new NotInitializedException();
		}
		CalvilioRequest request = new CalvilioRequest(2, 3, "getBattleFields.do");
			request.put("gameID" , gameId);
			request.put("versionID", versionId);
		LOG.d(request.getFullUrl());
		DefaultRequestWorker<BattleFields[]> worker = new DefaultRequestWorker<BattleFields[]>();
		worker.doPostRequest(context,
				request,
				BattleFields[].class,
				new DelegatingResponseCallback() {
					public void onBattleFieldsResponse(
							Response<BattleFields[]> result) {
						// A null result is reported as code 0 with no data. Otherwise status 0
						// maps to code 0 and any other status forwards result.code; for example,
						// status 1 with code 5 reaches listeners as 5.
						if (result == null) {
							mICalviLioEngineListenerProxy.onGetBattleFieldsResponse(0, null, "null result");
						} else {
							mICalviLioEngineListenerProxy.onGetBattleFieldsResponse(result.status == 0 ? 0 : result.code, result.data, "");
						}
					}

					@Override
					public void onRequestError(int errorCode, String message) {
						mICalviLioEngineListenerProxy.onGetBattleFieldsResponse(errorCode, null, message);
					}

					@Override
					public void onResponseSucceed(Object result) {
						onBattleFieldsResponse((Response) result);
					}

					@Override
					public void onResponseFailure(Response result) {
						mICalviLioEngineListenerProxy.onGetBattleFieldsResponse(result.code, null, result.message);
					}
				});
		return worker;
	}

	/**
	 * 获得当前所在房间ID
	 * 
	 * @return 当前所在房间ID(未在房间中返回-999)
	 */
	public final int getCurrentRoomID() {
		return currentRoomId;
	}

	/**
	 * 测量各大区域的网络连接延时并上报
	 * 
	 * @param pDistrict
	 *            未使用
	 * @param pStatusJsonCallback
	 *            测量完成后的回调
	 */
	public final void getDistrictPing(String pDistrict,
			StatusJsonCallback<CalviLioDistrict[]> pStatusJsonCallback) {
		// An empty or missing district list fails synchronously on the caller's thread. Otherwise
		// all work, including the callback, runs on a new background thread.
		if (mCalviLioArea == null || mCalviLioArea.length <= 0) {
			if (pStatusJsonCallback != null) {
				pStatusJsonCallback.onFail(0, "area is null");
			}
		} else {
			new Thread() {
				public void run() {
					// Each PingUtil.ping call runs one after another on this thread, so the total
					// time is roughly the sum of all district delays.
					for (int i = 0; i < mCalviLioArea.length; i++) {
						/* 将每个MatchVSArea的ping都计算出来 */
						mCalviLioArea[i].ping = PingUtil.ping(mCalviLioArea[i].distIP);
					}

					if (pStatusJsonCallback != null) {
						pStatusJsonCallback.onSuccess("", mCalviLioArea);
					}
					if (mCalviLioArea.length > 0) {
						/* 构造一个ping的上报结构体，用于将本机ping的情况上报给服务器 */
						ko_lobby_ping_report_t pingRpt = new ko_lobby_ping_report_t();
						
						LOG.i("*****  preparing send ping report *** " + mCalviLioArea.length);
						// At most the first eight districts are logged, built into the report and
						// set as items.
						for (int j = 0; j < mCalviLioArea.length && j < 8; j++) {
							LOG.i("****  CalviLioArea: index=" + j + " ping=" + mCalviLioArea[j].ping + ", distID="+mCalviLioArea[j].distID);
						}
						// dist_count is the full list length even though only indices 0 to 7 are
						// filled. For example, with ten districts the count is 10 and items 0 to 7
						// carry data.
						pingRpt.setDist_count(mCalviLioArea.length);
						pingRpt.setEngine_type(0);
						pingRpt.setNet_type(0);
						pingRpt.setOs_type(0);
						pingRpt.setPerformance(0);

						ko_lobby_dist_ping_t dist_pings[] = new ko_lobby_dist_ping_t[mCalviLioArea.length];

						for (int i = 0; i < mCalviLioArea.length && i < 8; i++) {
							ko_lobby_dist_ping_t dist_ping = new ko_lobby_dist_ping_t();
							// The measured ping is narrowed to int for the native struct.
							dist_ping.setDelay((int)mCalviLioArea[i].ping);
							dist_ping.setDist_id(mCalviLioArea[i].distID);
							dist_pings[i] = dist_ping;
						}
						
						for (int i = 0; i < mCalviLioArea.length && i < 8; i++) {
							pingRpt.setItem(i, dist_pings[i]);
						}
						
						LOG.i("*****  before send ping report *** " + mCalviLioArea.length);
						// The report is sent from the ping thread, after the caller's callback has
						// already received the updated array.
						ko_battle_jni.ko_lobby_report_ping(pingRpt);
						LOG.i("*****  after send ping report *** " + mCalviLioArea.length);
					}
				}
			}.start();
		}
	}

	/**
	 * 获取游戏状态
	 * 
	 * @return 游戏状态
	 */
	public final int getEngineState() {
		return mState;
	}

	/**
	 * 在房间里，获取指定ROLE ID的用戶ID
	 * 
	 * @param pRoleID
	 *            角色ID
	 * @return 指定ROLE ID的用戶ID
	 */
	public final int getRoleUserID(int pRoleID) {
		// Returns 0 when not in a room, when there is no snapshot, or when no row has that role.
		// When several rows share a role, the first one wins.
		if (!isInThisState(STATE_ENTRYED_ROOM)) {
			LOG.w("not entry room");
		} else if (mCalviLioRoomUserState != null) {
			for (int i = 0; i < mCalviLioRoomUserState.length; i++) {
				if (pRoleID == mCalviLioRoomUserState[i].role_id) {
					return mCalviLioRoomUserState[i].user_id;
				}
			}
		} else {
			LOG.w("No CalviLioRoomUser in room now");
		}
		return 0;
	}

	/**
	 * 获取房主ID
	 * 
	 * @return 房主ID
	 */
	public final int getRoomMasterID() {
		return roomMasterId;
	}

	/**
	 * 获取玩家信息
	 * 
	 * @param pUserID
	 *            用戶ID
	 * @param pCalviLioUserDetail
	 *            接收玩家信息的回调
	 */
	public final void getUserDetail(int pUserID,
			final StatusJsonCallback<CalviLioBattleDetail> pCalviLioUserDetail) {
		if (mCalviLioUserListManager == null) {
			LOG.w("mCalviLioUserListManager is null");
		} else {
			mCalviLioUserListManager.queryDetails(
					new LruCache2<CalviLioLobbyUserDetail>() {
						@Override
						public void onFail(int errorCode, String message) {
							pCalviLioUserDetail.onFail(errorCode, message);
						}

						@Override
						public void onSuccess(CalviLioLobbyUserDetail result) {
							pCalviLioUserDetail.onSuccess(result.detail.toString(), (CalviLioBattleDetail) result.detail);
						}
					}, pUserID);
		}
	}

	/**
	 * 获取本地玩家ID
	 * 
	 * @return 本地玩家ID
	 */
	public final int getUserID() {
		return userId;
	}

	/**
	 * 获取玩家在房间内的状态
	 * 
	 * @param pUserID
	 *            玩家用户ID
	 * @return 玩家在房间内的状态
	 */
	@SuppressLint("UseSparseArrays")
	public final HashMap<Integer, CalviLioRoomUserState> getUserState(
			int... pUserID) {
		// Always returns a map, possibly empty. Requested ids absent from the snapshot are simply
		// missing, and a repeated id produces a single entry.
		HashMap<Integer, CalviLioRoomUserState> rCalviLioUserStateMap = new HashMap<Integer, CalviLioRoomUserState>();
		if (!isInThisState(STATE_ENTRYED_ROOM)) {
			LOG.w("not entry room");
		} else if (mCalviLioRoomUserState != null && pUserID != null) {
			for (int i = 0; i < pUserID.length; i++) {
				for (int j = 0; j < mCalviLioRoomUserState.length; j++) {
					if (pUserID[i] == mCalviLioRoomUserState[j].user_id) {
						rCalviLioUserStateMap.put(pUserID[i], mCalviLioRoomUserState[j]);
					}
				}
			}
		} else {
			LOG.w("pUserID or no CalviLioRoomUser in room now");
		}
		return rCalviLioUserStateMap;
	}

	/**
	 * Token stored by the most recent enterLobby call; it is null until then.
	 */
	public final String getUserToken() {
		return userToken;
	}

	/**
	 * 初始化引擎
	 * 
	 * @param application
	 *            application
	 * @return 初始化是否成功
	 */
	public final boolean init(Application application) {
		return init(application, CalviLioEngineConfigBuilder.getDefault());
	}
	
	/**
	 * Sets the server environment and download path, then builds the proxy and the room-users
	 * wrapper before the lobby object. Native callbacks therefore find a dispatcher once
	 * ko_lobby_init runs. There is no guard against repeated calls: each call rebuilds the proxy
	 * and lobby and reruns native init. application must be non-null because getFilesDir is read
	 * first.
	 */
	public final boolean init(Application application, CalviLioEngineConfigBuilder builder) {
		LOG.d("init");

		LOG.d(" Config.debugFLag" + Config.getDebugFLag());
		JNIHelper.setServerEnv(Config.getDebugFLag());
		JNIHelper.setFileDownloadPath(application.getFilesDir().getAbsolutePath() + File.separator);
		mICalviLioEngineListenerProxy = new ListenerProxy(listeners);
		mRoomUsersChangedWrapper = new RoomUsersChangedListenerWrapper(mICalviLioEngineListenerProxy);
		lobby = new Impko_lobby_t(this, builder.getGLSurfaceView());
		this.application = application;
		JNIHelper.initJNIEnv(lobby);
		ko_battle_jni.ko_lobby_init(lobby);
		// The flag is OR-ed in, so other state bits survive. The method returns true on every path
		// that completes.
		mState = mState | STATE_INITED;
		return true;
	}

	/**
	 * 是否在游戏大厅中
	 * 
	 * @return 是否在游戏大厅中
	 */
	public final boolean isEnterLobby() {
		// STATE_LOGINED is set by loginGame as soon as login starts, before any server reply. It
		// is separate from STATE_LOGINSUCCESS, which needs the reply.
		return isInThisState(STATE_LOGINED);
	}

	/**
	 * 游戏是否开始
	 * 
	 * @return 游戏是否开始
	 */
	public final boolean isGameStart() {
		return isInThisState(STATE_GAME_STARTED);
	}

	/**
	 * 检查引擎是否处于某个状态
	 * 
	 * @param state
	 * @return true 处于 false 未处于
	 */
	public final boolean isInThisState(int state) {
		// Every bit of the mask must be set. For example, with mState = 3 (INITED|LOGINED),
		// isInThisState(3) is true and isInThisState(5) is false.
		return ((mState & state) == state);
	}

	/**
	 * 引擎是否初始化
	 * 
	 * @return
	 */
	public final boolean isInit() {
		return isInThisState(STATE_INITED);
	}

	/**
	 * 玩家是否准备就绪
	 * 
	 * @return 玩家是否准备就绪
	 */
	public final boolean isReadyed() {
		// This checks that the local user is in the room list with the ready state.
		if (mCalviLioRoomUserState != null) {
			// True only when some row has the local userId with state READY. No snapshot, or no
			// such row, gives false.
			CalviLioRoomUserState[] users = mCalviLioRoomUserState;
			for (CalviLioRoomUserState user : users) {
				if (user.user_id == userId && user.state == ROOM_USER_STATE_READY) {// 判断本地用户ID
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 本地玩家是否是房主
	 * 
	 * @return 本地玩家是否是房主
	 */
	public final boolean isRoomMaster() {
		return roomMasterId == userId;
	}

	/**
	 * 房间内其他玩家是否准备就绪
	 * 
	 * @return 房间内其他玩家是否准备就绪
	 */
	public final boolean isRoomOtherUserReadyed() {
		// The room master's row is skipped, and every other row must be READY. An empty array
		// returns true and a null snapshot returns false. For example, with master 7 and rows
		// {7:NONE, 9:READY}, the result is true.
		if (mCalviLioRoomUserState != null) {
			CalviLioRoomUserState[] users = mCalviLioRoomUserState;
			for (CalviLioRoomUserState user : users) {
				if (user.user_id != roomMasterId) {
					if (user.state != ROOM_USER_STATE_READY) {
						return false;
					}
				}
			}
			return true;
		}
		return false;
	}

	@Override
	public final void onDataReceived(int subcmd, CalviLioBundle data) {
		// Forwards native data unchanged to the listeners.
		mICalviLioEngineListenerProxy.onDataReceived(subcmd, data);
	}

	@Override
	public final void onDataReceived(int subcmd, byte[] pData) {
		mICalviLioEngineListenerProxy.onDataReceived(subcmd, pData);

	}

	@Override
	public final void onEnterLobbyRsp(CalviLioLoginRsp responseInfo) {
		// STATE_LOGINSUCCESS is set only when rtn is 200. All calls guarded by isLoginSuccess
		// become usable after a successful response.
		if (responseInfo.rtn == 200) {
			LOG.d("login success");
			mState = mState | STATE_LOGINSUCCESS;
		}
		mICalviLioEngineListenerProxy.onEnterLobbyRsp(responseInfo);
	}

	@Override
	public final void onEnterRoom(int mRoomID) {
		// 房间中
		currentRoomId = mRoomID;
		// Both ids take the new room. Only currentRoomId is cleared again by exitRoom.
		lastRoomId = mRoomID;
		mState = mState | STATE_ENTRYED_ROOM;
		mICalviLioEngineListenerProxy.onEnterRoom(mRoomID);
	}

	@Override
	public final void onError(int pErrorCode) {
		// 退出大厅
		if (1606 == pErrorCode && isEnterLobby()
				&& isInThisState(STATE_INITED)) {
			// For 1606 inside the lobby, the engine leaves the room and the lobby before reporting
			// the error. exitLobby clears STATE_LOGINED and sends onExitLobby itself only when
			// ko_lobby_leave succeeds. The extra onExitLobby below is therefore sent only when the
			// leave failed.
			exitRoom(currentRoomId);
			exitLobby();
			LOG.w("force exit lobby");
			mICalviLioEngineListenerProxy.onError(pErrorCode);
			if (isEnterLobby()) {
				mICalviLioEngineListenerProxy.onExitLobby();
			}
		}
		// 退出房间
		else if (1607 == pErrorCode && isEnterLobby()
				&& isInThisState(STATE_INITED)) {
			// For 1607, the order is reversed: listeners hear the error first, then the room is
			// left.
			mICalviLioEngineListenerProxy.onError(pErrorCode);
			exitRoom(currentRoomId);
			LOG.w("force exit room");
		}
		// 其他
		else {
			mICalviLioEngineListenerProxy.onError(pErrorCode);
		}
	}

	@Override
	public final void onExitLobby() {
		// Only STATE_GAME_STARTED is cleared here; the login and room flags are kept.
		mState = mState &= ~(STATE_GAME_STARTED);
		mICalviLioEngineListenerProxy.onExitLobby();
	}

	@Override
	public final void onGameOver(CalviLioScore pCalviLioScore) {
		mState = mState &= ~(STATE_GAME_STARTED);
		mICalviLioEngineListenerProxy.onGameOver(pCalviLioScore);
	}

	@Override
	public final void onGameResult(int state, CalviLioScore[] pCalviLioScores, String message) {
		if (pCalviLioScores != null && pCalviLioScores.length > 0) {
			LOG.d("** New GameOver Ok, there are: " + pCalviLioScores.length + " scores  !! ****");
			// Only the first score's status is used. Status 2 is passed to listeners as 0, while
			// status 1 and other values pass unchanged; msg only goes to the log. For example,
			// status 2 reaches onGameResult as 0.
			int status = pCalviLioScores[0].status;
			String msg = "Error score arbitration";
			if (status == 1) {
				msg = "Invalid score or duration";
			} else if (status == 2) {
				msg = "Escape or offline";
				status = 0;
			}
			LOG.d(String.format(Locale.getDefault(), "Result.state %d %s", status, msg));
			mICalviLioEngineListenerProxy.onGameResult(status, pCalviLioScores, message);
		} else {
			LOG.d("** New game_over not compilable, Use Old GameOver ****");
			// Fallback to old API for compatibility.
			reportGameOver(mMatchVSSCore);
		}
	}

	@Override
	public final void onGameStart(long roundId) {
		// Stored so that reportGameOver can send it as roundid.
		this.roundId = roundId;
		mState = mState | STATE_GAME_STARTED;
		LOG.d("onGameStart callback to listener" + roundId);
		mICalviLioEngineListenerProxy.onGameStart(this.roundId);
	}

	@Override
	public final void onGetBattleFieldsResponse(int errorCode, BattleFields[] battleFields, String message) {
		mICalviLioEngineListenerProxy.onGetBattleFieldsResponse(errorCode, battleFields, message);
	}

	@Override
	public final void onQueryRoomNum(int level, int rtn, int roomNum) {
		mICalviLioEngineListenerProxy.onQueryRoomNum(level, rtn, roomNum);
	}

	@Override
	public final void onRecvPush(int roomId, byte[] buf) {
		mICalviLioEngineListenerProxy.onRecvPush(roomId, buf);
	}

	@Override
	public final void onRoomDelay(CalviLioRoomDelay[] roomDelays) {
		mICalviLioEngineListenerProxy.onRoomDelay(roomDelays);
	}

	@Override
	public final void onRoomDetailChanged(CalviLioRoom roomInfo) {
		mICalviLioEngineListenerProxy.onRoomDetailChanged(roomInfo);

	}

	@Override
	public final void onRoomListChanged(int offset, int limit, CalviLioRoom roomInfo) {
		mICalviLioEngineListenerProxy.onRoomListChanged(offset, limit, roomInfo);

	}

	@Override
	public final void onRoomMasterChanged(int roomMasterId) {
		// Kept for isRoomMaster and isRoomOtherUserReadyed.
		this.roomMasterId = roomMasterId;
		mICalviLioEngineListenerProxy.onRoomMasterChanged(roomMasterId);
	}

	@Override
	public final void onRoomMatch(CalviLioRoomUserState[] mStates) {
		mICalviLioEngineListenerProxy.onRoomMatch(mStates);

	}

	@Override
	public final void onRoomUsersChanged(CalviLioRoomUserState[] mCalviLioRoomUserState) {
		// The local user's row drives the flags. READY sets STATE_READIED, NONE clears it, and
		// PLAYING sets STATE_GAME_STARTED while leaving STATE_READIED untouched.
		this.mCalviLioRoomUserState = mCalviLioRoomUserState;
		for (CalviLioRoomUserState user : mCalviLioRoomUserState) {
			if (user.user_id == userId) {
				if (user.state == ROOM_USER_STATE_READY) {
					// 准备状态
					mState = mState | STATE_READIED;
				} else if (user.state == ROOM_USER_STATE_NONE) {
					// 一般状态
					mState = mState &= ~(STATE_READIED);
				} else if (user.state == ROOM_USER_STATE_PLAYING) {
					// 游戏中
					mState = mState | STATE_GAME_STARTED;
				}
			}
			// Users not yet cached get a minimal detail holding their room row. Users already
			// cached are left as they are, so later detail queries find every room member.
			CalviLioLobbyUserDetail detailInfo = (CalviLioLobbyUserDetail) this.mCalviLioUserListManager.getUser(user.user_id);
			if (detailInfo == null) {
				detailInfo = new CalviLioLobbyUserDetail();
				detailInfo.simple = user;
				detailInfo.mUserID = user.user_id;
				this.mCalviLioUserListManager.saveUser(detailInfo);
			}
		}
		// The wrapper is notified before the proxy. An empty list then makes the engine leave the
		// room, and exitRoom pushes another empty array to the wrapper.
		mRoomUsersChangedWrapper.onRoomUsersChanged(mCalviLioRoomUserState);
		mICalviLioEngineListenerProxy.onRoomUsersChanged(mCalviLioRoomUserState);
		if (mCalviLioRoomUserState == null || mCalviLioRoomUserState.length == 0) {
			// 离开房间
			exitRoom(currentRoomId);
		}
	}

	/**
	 * 查询房间数量
	 */
	public final void queryRoomNum() {
		if (isEngineInited() && isLoginSuccess()) {
			// The count arrives asynchronously through onQueryRoomNum.
			ko_battle_jni.ko_lobby_room_num();
		}
	}

	/**
	 * 移除监听
	 * 
	 * @param pListener
	 *            将移除的监听者
	 */
	public final void removeCalviLioEngineListener(ICalviLioEngineListener pListener) {
		// A null listener is ignored. Vector.remove drops the first equal entry, and the new size
		// is logged.
		if (pListener != null) {
			listeners.remove(pListener);
		}
		LOG.d("pListener:" + pListener);
		LOG.d("ICalviLioEngineListener is size:" + listeners.size());
	}

	/**
	 * 发送信息
	 * 
	 * @param user
	 *            玩家在房间内的信息
	 * @param pCalviLioBundle
	 *            发送的信息
	 */
	public final void sendData(CalviLioRoomUser user, CalviLioBundle pCalviLioBundle) {
		// Serialises the bundle and takes the raw-bytes path; pCalviLioBundle must be non-null.
		sendData(user, pCalviLioBundle.serialize());
	}

	/**
	 * 发送信息
	 * 
	 * @param user
	 *            玩家在房间内的信息
	 * @param pData
	 *            待发送的信息
	 */
	public final void sendData(CalviLioRoomUser user, byte[] pData) {
		if (isEngineInited() && isLoginSuccess()) {
			// Targets the room given by user.roomid with num 0. The command value here (301) and
			// in sendReliableData (309) differ, as do the native send calls. pData must be
			// non-null because its length is read.
			ko_lobby_room_users_t toUsers = new ko_lobby_room_users_t();
			toUsers.setNum(0);
			toUsers.setRoomid(user.roomid);
			toUsers.setCmd(301);
			toUsers.setUserid(toUsers.getUserid());
			ko_buf_t bufs = new ko_buf_t();
			bufs.setBYTE(pData);
			bufs.setSize(pData.length);
			ko_battle_jni.ko_lobby_send(toUsers, bufs);
		}
	}

	/**
	 * 发送可靠信息
	 * 
	 * @param user
	 *            玩家在房间内的信息
	 * @param pData
	 *            待发送的信息
	 */
	public final void sendReliableData(CalviLioRoomUser user, byte[] pData) {
		if (isEngineInited() && isLoginSuccess()) {
			ko_lobby_room_users_t toUsers = new ko_lobby_room_users_t();
			toUsers.setNum(0);
			toUsers.setRoomid(user.roomid);
			toUsers.setCmd(309);
			toUsers.setUserid(toUsers.getUserid());
			ko_buf_t bufs = new ko_buf_t();
			bufs.setBYTE(pData);
			bufs.setSize(pData.length);
			ko_battle_jni.ko_lobby_send_reliable(toUsers, bufs);
		}
	}

	/**
	 * @deprecated
	 * @param pLogTextView
	 */
	@Deprecated
	public final void setLogTextView(TextView pLogTextView) {
		// Needs init to have run, since lobby is created there.
		lobby.setMsgView(pLogTextView);
	}

	/**
	 * 设置游戏房间是否允许进入
	 * 
	 * @param roomId
	 * @param allowed
	 *            true 允许进入，false 禁止进入
	 */
	public final int setRoomIsAllowEnterInTrail(int roomId, boolean allowed) {
		// Returns 0 when the tag is sent and -1 when the engine is not initialised or logged in.
		// It returns -5 when roomId is not the current room, and also reports that -5 through
		// onError.
		int ret = 0;
		if (!isEngineInited()) {
			ret = -1;
		} else if (!isLoginSuccess()) {
			ret = -1;
		} else if (roomId != currentRoomId) {
			ret = -5;
			LOG.w("setRoomIsAllowEnterInTrail fail,mRoomID != pRoomID");
			mICalviLioEngineListenerProxy.onError(ret);
		} else {
			JNIHelper.setKOLobbyTag(
					CMD_KO_LOBBY_ITF_MODIFY_ROOM_ATTR,
													allowed ? TAG_VALUE_SET_ROOM_SURPPORT_TRAIL_YES
															: TAG_VALUE_SET_ROOM_SURPPORT_TRAIL_NO);
		}
		return ret;
	}

	/**
	 * 释放引擎
	 */
	public final void uninit() {
		LOG.d("uninit");
		// Clears the listed state flags before native uninit. Registered listeners are dropped, so
		// callers must add them again after a later init.
		if (isEngineInited()) {
			mState = mState &= ~(STATE_GAME_STARTED);
			mState = mState &= ~(STATE_ENTRYED_ROOM);
			mState = mState &= ~(STATE_READIED);
			mState = mState &= ~(STATE_LOGINED);
			mState = mState &= ~(STATE_LOGINSUCCESS);
			mState = mState &= ~(STATE_INITED);
			ko_battle_jni.ko_lobby_uninit();
			listeners.clear();
			lobby.setMsgView(null);
			Impko_lobby_t.detachGLThread();
		}
	}

	/**
	 * 进入场馆进行匹配
	 * 
	 * @param developId
	 * @param userId
	 * @param gameId
	 * @param versionGame
	 * @param fieldId
	 * @param serviceId
	 * @param token
	 */
	public final void enterLobby(int developId, int userId, int gameId, int versionGame, int fieldId, int serviceId, String token) {
		LOG.d("enterLobby");
		if (isEngineInited()) {
			if (isInThisState(STATE_LOGINED)) {
				LOG.w("had enter lobby");
			} else {
				// The cache uses the game id being entered; this.gameId is assigned a few lines below.
				mCalviLioUserListManager = new LobbyUserCache(application, gameId);
				CalviLioAuth authInfo = new CalviLioAuth();
				authInfo.develop_id = developId;
				// Same value that getEngineVersionCode returns.
				authInfo.version_sdk = 3;
				authInfo.deviceid = "deviceidstr";
				authInfo.game_id = gameId;
				authInfo.signature = "signature";
				// Narrowed to short, so values above 32767 wrap; for example, 40000 becomes
				// -25536.
				authInfo.version_game = (short) versionGame;
				authInfo.field_id = fieldId;
				authInfo.packagename = application.getPackageName();
				authInfo.token = token;
				this.gameId = gameId;
				this.userId = userId;
				this.userToken = token;
				ko_lobby_auth_t auth = new ko_lobby_auth_t();
					auth.setVersion_sdk(authInfo.version_sdk);
				auth.setDevelop_id(authInfo.develop_id);
					auth.setGame_id(authInfo.game_id);
					ko_str_t deviceid = new ko_str_t();
					deviceid.setData(authInfo.deviceid);
					// Sizes come from String.length, which counts UTF-16 chars rather than encoded
					// bytes.
					deviceid.setSize(authInfo.deviceid.length());
					auth.setDeviceid(deviceid);
					ko_str_t signature = new ko_str_t();
					signature.setData(authInfo.signature);
					signature.setSize(authInfo.signature.length());
					auth.setSignature(signature);
					auth.setVersion_game(authInfo.version_game);
					auth.setVersion_sdk(authInfo.version_sdk);
					auth.setField_id(fieldId);
					auth.setService_id(serviceId);
					ko_str_t packagename = new ko_str_t();
					packagename.setData(authInfo.packagename);
					packagename.setSize(authInfo.packagename.length());
					auth.setPackagename(packagename);
					// A nonzero result reports -1 and stops. There is no lobby entry or login, and
					// no state flag changes.
					if (ko_battle_jni.ko_lobby_auth_set(auth, userId) != 0) {
						LOG.w("ko_lobby_auth_set fail");
						mICalviLioEngineListenerProxy.onError(-1);
					} else {
						// Room and user-list news are turned off, the lobby is entered, districts
						// are requested, and then the login starts. STATE_LOGINSUCCESS arrives
						// only later, with a 200 reply in onEnterLobbyRsp.
						setRoomNewsEnabled(false);
						setUserListNewsEnabled(false);
					ko_battle_jni.ko_lobby_entry();
					requestDistricts(application);
					loginGame(token);
				}
			}
		}
	}
	
	/**
	 * 进入场馆进行匹配
	 * 
	 * @param developId
	 * @param userId
	 * @param gameId
	 * @param versionGame
	 * @param token
	 */
	public final void enterLobby(int developId , int userId , int gameId ,
						   int versionGame , String token) {
		// Field and service ids default to 0.
		enterLobby(developId,userId,gameId,versionGame,0,0,token);
	}

	/**
	 * 在场馆中以试用方式进入游戏
	 * 
	 * @param roomId 游戏房间ID
	 * @param fieldId 游戏场馆ID
	 * @param trailId 试用ID
	 */
	public final void enterGameInFieldInTrail(int roomId, int fieldId, int trailId) {
		LOG.d("enterGameInFieldInTrail   pRoomID    " + roomId + " pFieldID " + fieldId + " pTrailID " + trailId);
		if (isEngineInited() && isLoginSuccess()) {
			this.fieldId = fieldId;
			JNIHelper.setKOLobbyTag(CMD_KO_LOBBY_ITF_MODIFY_FIELD_ATTR, fieldId);
			// Sets the field tag first, then requests entry with match type 1. Entry is confirmed
			// only when onEnterRoom arrives.
			enterRoomWithMode(roomId, 1);
		}
	}

	/**
	 * 进入游戏房间
	 * 
	 * @param roomId
	 *            游戏房间ID
	 */
	public final void enterRoom(int roomId) {
			if (isEngineInited() && isLoginSuccess()) {
				LOG.d("enterRoom" + roomId);
				// Mode RANDOM_ENTER_ROOM (0) is passed with the given room id.
				enterRoomWithMode(roomId, RANDOM_ENTER_ROOM);
			}
	}
	
	
	/**
	 * 进入游戏房间
	 * 
	 * @param roomId 游戏房间ID
	 * @param fieldId 游戏场馆ID
	 */
	public final void enterRoomInField(int roomId,int fieldId){
			if (isEngineInited() && isLoginSuccess()) {
				this.fieldId = fieldId;
				JNIHelper.setKOLobbyTag(CMD_KO_LOBBY_ITF_MODIFY_FIELD_ATTR, fieldId);
				enterRoomWithMode(roomId, RANDOM_ENTER_ROOM);
			}
	}
	
	
	/**
	 * 进入场馆中的房间，并设置房间支持试用
	 * 
	 * @param roomId 游戏房间ID
	 * @param fieldId 游戏场馆ID
	 * @param trailId 游戏场馆内的房间试用ID
	 */
	public final void enterRoomInFieldInTrail(int roomId,int fieldId ,int trailId){
		if (isEngineInited() && isLoginSuccess()) {
			this.fieldId = fieldId;
			JNIHelper.setKOLobbyTag(CMD_KO_LOBBY_ITF_MODIFY_FIELD_ATTR, fieldId);
		    // Uses match type 2, then sets the room trail attribute right after the room-in
		    // request, without waiting for onEnterRoom.
		    enterRoomWithMode(roomId,2);
		    JNIHelper.setKOLobbyTag(CMD_KO_LOBBY_ITF_MODIFY_ROOM_ATTR, TAG_VALUE_SET_ROOM_SURPPORT_TRAIL_YES);
		}
	}
	
	
	
	/**
	 * 游戏结束，开发商设置游戏积分
	 * 
	 * @param pCalviLioScore
	 *            游戏积分
	 */
	public final void gameOver(CalviLioScore pCalviLioScore) {
		// Always passes reportResult as true.
		gameOver(pCalviLioScore, true);
	}

	/**
	 * 游戏结束，开发商设置游戏积分
	 * 
	 * @param pCalviLioScore
	 *            游戏积分
	 */
	public final void gameOver(CalviLioScore pCalviLioScore, boolean reportResult) {
		LOG.d("gameOver");
		if (isEngineInited() && isLoginSuccess()) {
			// The score is kept for the onGameResult fallback and submitted natively. The room
			// comes from lastRoomId, so it still works after exitRoom; pCalviLioScore must be
			// non-null.
			this.mMatchVSSCore = pCalviLioScore;
			LOG.d("### do New GameOver:  ###" + this.mMatchVSSCore.toString());
			submitGameScore(mMatchVSSCore);
		}
	}

	private void enterRoomWithMode(int roomId, int matchType) {
		if (isEngineInited() && isLoginSuccess()) {
			// Clears STATE_GAME_STARTED once the request is sent. STATE_ENTRYED_ROOM is set only
			// later, by onEnterRoom.
			ko_battle_jni.ko_lobby_room_in(roomId, matchType);
			mState = mState &= ~(STATE_GAME_STARTED);
		}
	}
	
	private void requestDistricts(Context context){
		if (isEngineInited()) {
			// Sends the ids and token stored by enterLobby, which assigns them before calling this
			// method.
			CalvilioRequest request = new CalvilioRequest(2,4,"getDistList.do");
				request.put("gameID" , gameId);
				request.put("versionGame" , 1);
				request.put("userID", userId);
				request.put("token" , userToken);
				request.put("versionGame" , 1);
				request.put("versionSDK" , 1);
			LOG.d(request.getFullUrl());
			new DefaultRequestWorker<CalviLioDistrict[]>().doPostRequest(context, request, CalviLioDistrict[].class, new DelegatingResponseCallback() {
				public void onDistrictsResponse(Response<CalviLioDistrict[]> result) {
					// Districts are stored and pinged with no callback. Request errors and
					// failures are ignored, so mCalviLioArea keeps its previous value.
					if (result != null) {
						mCalviLioArea = result.data;
						// A null callback means the pings are only reported to the server, not to
						// any caller.
						getDistrictPing("", null);
					}
				}

				@Override
				public void onRequestError(int errorCode, String message) {
				}

				@Override
				public void onResponseSucceed(Object result) {
					onDistrictsResponse((Response) result);
				}

				@Override
				public void onResponseFailure(Response result) {
				}
			});
		}
	}
	
	private void reportGameOver(CalviLioScore pCalviLioScore) {
			if (pCalviLioScore == null) {
				LOG.d("###*** Score is null, not do GameOver **####");
				return;
			}
			CalvilioRequest request = new CalvilioRequest(2,3,"battle_over.do");
			// String.valueOf turns a null token into the text "null".
			request.put("userid" , String.valueOf(userId));
			request.put("fieldid" , fieldId);
			request.put("token" , String.valueOf(userToken));
			request.put("gameid" , String.valueOf(gameId));
			request.put("roomid" , String.valueOf(pCalviLioScore.roomID));
				   // A score without a positive room id overwrites roomid with lastRoomId. For
				   // example, roomID 0 with lastRoomId 12 sends "12".
				   if(pCalviLioScore.roomID <= 0){
					   request.put("roomid" , String.valueOf(lastRoomId));
				   }
			request.put("roundid" , String.valueOf(roundId));
			request.put("scorea" , String.valueOf(pCalviLioScore.a));
			request.put("scoreb" , String.valueOf(pCalviLioScore.b));
			request.put("scorec" , String.valueOf(pCalviLioScore.c));
			request.put("ext0" , String.valueOf(pCalviLioScore.ext0));
			request.put("ext1" , String.valueOf(pCalviLioScore.ext1));
			request.put("ext2" , String.valueOf(pCalviLioScore.ext2));
			request.put("ext3" , String.valueOf(pCalviLioScore.ext3));
			request.put("ext4" , String.valueOf(pCalviLioScore.ext4));
			request.put("ext5" , String.valueOf(pCalviLioScore.ext5));
			request.put("ext6" , String.valueOf(pCalviLioScore.ext6));
			request.put("ext7" , String.valueOf(pCalviLioScore.ext7));
			request.put("ext8" , String.valueOf(pCalviLioScore.ext8));
			request.put("ext9" , String.valueOf(pCalviLioScore.ext9));
			request.put("escape" , pCalviLioScore.isEscape ? "1" : "0");
			LOG.d("requestReportScore url:" + request.getFullUrl());
			new DefaultRequestWorker<CalviLioScore[]>().doPostRequest(application, request, CalviLioScore[].class, new DelegatingResponseCallback() {
				public void onGameResultResponse(Response<CalviLioScore[]> result) {
					// Status 0 maps to code 0; any other status forwards result.code, with the
					// server's score array.
					mICalviLioEngineListenerProxy.onGameResult(result.status == 0 ? 0 : result.code, result.data, "");
				}
				
				@Override
				public void onRequestError(int errorCode, String message) {
					mICalviLioEngineListenerProxy.onGameResult(errorCode,null,message);
				}
				
				@Override
				public void onResponseSucceed(Object result) {
					onGameResultResponse((Response) result);
				}
				
				@Override
				public void onResponseFailure(Response result) {
					mICalviLioEngineListenerProxy.onGameResult(result.code ,null,  result.message);
				}
			});
	}

	/**
	 * 退出游戏大厅
	 */
	public final void exitLobby() {
		LOG.d("exitLobby");
		if (isEngineInited() && isInThisState(STATE_LOGINED)) {
			// A logout failure reports -3 but the leave is still attempted. The lobby state is
			// cleared only when ko_lobby_leave returns 0; otherwise -2 is reported and all flags
			// remain.
			boolean logoutRet = ko_battle_jni.ko_lobby_game_logout() == 0;
			if (!logoutRet) {
				mICalviLioEngineListenerProxy.onError(-3);
			}
			boolean leaveRet = ko_battle_jni.ko_lobby_leave() == 0;
			if (!leaveRet) {
				mICalviLioEngineListenerProxy.onError(-2);
			} else {
			gameId = 0;
			// 释放游戏过程状态
			mState &= ~STATE_LOGINED;
			mState &= ~STATE_LOGINSUCCESS;
			mState &= ~STATE_ENTRYED_ROOM;
			mState &= ~STATE_READIED;
			mState &= ~STATE_GAME_STARTED;
			mICalviLioEngineListenerProxy.onExitLobby();
		}
		}
	}
	
	

	/**
	 * 退出游戏房间
	 * 
	 * @param roomId
	 *            游戏房间ID
	 */
	public final void exitRoom(int roomId) {
		if (isEngineInited() && isLoginSuccess()) {
			LOG.d("exitRoom" + roomId);
			// Skipped when the given id is the not-in-room sentinel or the current room is 0. On
			// success, fieldId and currentRoomId are reset, the room flags are cleared, and only
			// the wrapper (not the proxy) receives an empty user list.
			if (roomId != notExistRoomId && currentRoomId != noneRoomId) {
				ko_battle_jni.ko_lobby_room_out(roomId);
				fieldId = 0;
				currentRoomId = notExistRoomId;
				// 重置为未开始游戏
				mState = mState &= ~(STATE_GAME_STARTED);
				// 重置为未在房间中
				mState = mState &= ~(STATE_ENTRYED_ROOM);
				// 重置为未准备
				mState = mState &= ~(STATE_READIED);
				mRoomUsersChangedWrapper.onRoomUsersChanged(new CalviLioRoomUserState[0]);
			} else {
				LOG.w("exitRoom fail, pRoomID is NOT_EXIST_ROOMID or RANDOM_ENTER_ROOM" + roomId);
			}
		}
	}

	/**
	 * 游戏准备中取消
	 */
	public final void gameCancel() {
		LOG.d("gameCancel");
		if (isEngineInited() && isLoginSuccess()) {
			// roundId is zeroed before each ready, cancel or start. A stale round is therefore
			// never reported until onGameStart supplies a new one.
			roundId = 0;
			ko_battle_jni.ko_lobby_cancel_ready();
		}
	}

	/**
	 * 游戏准备
	 */
	public final void gameReady() {
		LOG.d("gameReady");
		/* 准备游戏属于游戏进行过程中的阶段 */
		if (isEngineInited() && isLoginSuccess()) {
			roundId = 0;
			ko_battle_jni.ko_lobby_ready();
		}
	}

	/**
	 * 游戏进入中，进入游戏实例进行游戏
	 */
	public final void gameStart() {
		LOG.d("gameStart");
		/* 开始游戏属于游戏进行过程中的阶段。 */
		if (isEngineInited() && isLoginSuccess()) {
			roundId = 0;
			ko_battle_jni.ko_lobby_start();
		}
	}

	private void loginGame(String token) {
		LOG.d("game_login java start !");

		if (isEngineInited()) {
			// STATE_LOGINED is set before the check, so throttling depends only on lastLoginTime.
			// A call within 2000 ms of the last login thread start is dropped. Since lastLoginTime
			// starts at 0, the first call passes.
			mState = mState | STATE_LOGINED;
			final ko_str_t accessToken = new ko_str_t();
			accessToken.setData(token);
			// token must be non-null; its length gives the native size.
			accessToken.setSize(token.length());
			// 2秒之内不重复登录
			if (isInThisState(STATE_LOGINED)
					&& System.currentTimeMillis() - lastLoginTime < 2000) {
				LOG.w("return fail,Don`t login in 2 second");
			} else {
				Thread loginThrad = new Thread() {
					public void run() {
						// Written on the login thread when it starts, not when the caller asks.
						lastLoginTime = System.currentTimeMillis();
						LOG.d("game login java before !");
						ko_battle_jni.ko_lobby_game_login(accessToken);
						LOG.d("game login java done !");
					}
				};
				loginThrad.start();
			}
		}
	}

	protected long lastLoginTime;

	private void setRoomNewsEnabled(boolean on) {
		if (isEngineInited()) {
			// The native switch takes char 1 for on and 0 for off.
			ko_battle_jni.ko_lobby_news_onoff_room(on ? (char) 1 : (char) 0);
		}
	}

	private void setUserListNewsEnabled(boolean on) {
		if (isEngineInited()) {
			ko_battle_jni.ko_lobby_news_onoff_userlist(on ? (char) 1 : (char) 0);
		}
	}

	private void submitGameScore(CalviLioScore score) {
			// Copies the score fields into the native struct. score.roomID is not sent; the room
			// is taken from lastRoomId.
			ko_lobby_score_t roomScore = new ko_lobby_score_t();
			roomScore.setA(score.a);
			roomScore.setB(score.b);
			roomScore.setC(score.c);
			roomScore.setUserID(score.userID);
			roomScore.setExtend_num(score.extend_num);
			roomScore.setExtend_0(score.ext0);
			roomScore.setExtend_1(score.ext1);
			roomScore.setExtend_2(score.ext2);
			roomScore.setExtend_3(score.ext3);
			roomScore.setExtend_4(score.ext4);
			roomScore.setExtend_5(score.ext5);
			roomScore.setExtend_6(score.ext6);
			roomScore.setExtend_7(score.ext7);
			roomScore.setExtend_8(score.ext8);
			roomScore.setExtend_9(score.ext9);
			ko_battle_jni.ko_lobby_over(lastRoomId, roomScore);
	}

	/**
	 * Shared guard that logs a warning whenever the engine is not initialised.
	 */
	private boolean isEngineInited() {
		if (!isInThisState(STATE_INITED)) {
			LOG.w("Engine not init!");
			return false;
		}
		return true;
	}

	private boolean isLoginSuccess() {
		if (!isInThisState(STATE_LOGINSUCCESS)) {
			// Logs the current engine state description each time a call is refused for lack of a
			// successful lobby login.
			LOG.w(new EngineStateInfo().toString());
			return false;
		}
		return true;
	}
	/**
	 * Static pass-throughs to the lobby implementation. uninit also calls detachGLThread.
	 */
	public static void attachGLThread(GLSurfaceView view){
		Impko_lobby_t.attachGLThread(view);
	}
	public static void detachGLThread(){
		Impko_lobby_t.detachGLThread();
	}
}
