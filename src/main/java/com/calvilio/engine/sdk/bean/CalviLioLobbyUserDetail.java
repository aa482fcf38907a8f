package com.calvilio.engine.sdk.bean;

import com.calvilio.user.sdk.bean.CalviLioBattleDetail;

/**
 * 房间内用户的状态与战绩
 */
public class CalviLioLobbyUserDetail extends AbstractUserDetail<CalviLioRoomUserState, CalviLioBattleDetail> {
}
