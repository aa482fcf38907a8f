/*
 * Builds a one-line debug description of the engine singleton. It shows the raw static state
 * value, followed by a true/false flag for each of six state checks, from inited through game
 * started.
 */
package com.calvilio.engine.sdk;

/**
 * 引擎状态描述
 */
public class EngineStateInfo {

    @Override
    public String toString() {
        CalviLioEngine engine = CalviLioEngine.getInstance();
        // Reads the singleton on every call, so the text reflects the engine at the moment
        // toString runs.
        return "EngineState[" + CalviLioEngine.mState + "] inited:" + engine.isInThisState(CalviLioEngine.STATE_INITED)
                + " logined:" + engine.isInThisState(CalviLioEngine.STATE_LOGINED)
                + " loginSuccess:" + engine.isInThisState(CalviLioEngine.STATE_LOGINSUCCESS)
                + " inRoom:" + engine.isInThisState(CalviLioEngine.STATE_ENTRYED_ROOM)
                + " readied:" + engine.isInThisState(CalviLioEngine.STATE_READIED)
                + " started:" + engine.isInThisState(CalviLioEngine.STATE_GAME_STARTED);
    }
}
