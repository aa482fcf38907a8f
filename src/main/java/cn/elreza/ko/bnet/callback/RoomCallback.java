package cn.elreza.ko.bnet.callback;

import cn.elreza.emulator.download.Message2;

import cn.elreza.ko.bnet.model.PlayerStats;

import com.calvilio.engine.sdk.bean.CalviLioRoomDelay;

/**
 * 房间状态回调
 */
public interface RoomCallback {

    /**
     * 匹配房间已创建，等待房间匹配中
     *
     * @param timeout 超时时间
     */
    void onTimeout(long timeout);


    /**
     * 匹配房间发生错误
     *
     * @param error 错误码
     */
    void onError(int error);


    /**
     * 匹配房间房间状态更新
     *
     * @param room   房间信息
     * @param owner  当前房间所有者
     * @param seqNum 房间状态的更新索引
     */
    void onRoomUpdate(int room, int owner, int seqNum);


    /**
     * 用户信息
     *
     * @param userInfo 对战用户信息
     */
    void onUserInfo(PlayerStats userInfo);


    /**
     * 用户加入了房间
     */
    void onUserJoined(PlayerStats user);

    /**
     * 删除对战用户
     */
    void onUserLeft(PlayerStats user);

    /**
     * 更新对战用户信息（如是否准备好等）
     *
     * @param userInfo 用户信息
     */
    void onUserUpdated(PlayerStats userInfo);


    /**
     * 当前匹配网络延时更新
     *
     * @param ping ms
     */
    void onDelayChanged(int ping);


    /**
     * 等待房间匹配过程中的rtt延时
     *
     * @param delays ms
     */
    void onRoomDelays(CalviLioRoomDelay[] delays);

    /**
     * 收到数据包
     *
     * @param packet 网络数据包
     */
    void onPacket(Message2 packet);

    /**
     * 匹配开始
     */
    void onMatchStart();

    /**
     * 匹配结束
     */
    void onMatchStop();


    /**
     * 匹配倒计时
     *
     * @param countdown 倒计时秒数
     */
    void onCountdown(int countdown);


    /**
     * 正在重新尝试连接匹配服务器
     *
     * @param count 第几次重试
     */
    void onRetry(int count);
}
