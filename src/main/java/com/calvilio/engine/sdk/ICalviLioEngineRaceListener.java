/*
 * Adds to the base engine listener one more callback, which receives an array of room users'
 * states.
 */
package com.calvilio.engine.sdk;

import com.calvilio.engine.sdk.bean.CalviLioRoomUserState;

/**
 * 引擎事件监听，另加匹配结果
 */
public interface ICalviLioEngineRaceListener extends ICalviLioEngineListener {

    void onRoomMatch(CalviLioRoomUserState[] states);
}
