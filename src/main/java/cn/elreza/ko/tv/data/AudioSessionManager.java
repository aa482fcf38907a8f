/*
 * Holds the shared state of the audio message queue in a lazily created singleton whose public
 * fields are read and written by PlayQueueThread and PlaybackForwarder. It also builds the signed
 * sessionBand request URL.
 */
package cn.elreza.ko.tv.data;

import android.content.Context;

import cn.elreza.emulator.download.Message2;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.ServerConfigsManager;
import cn.elreza.ko.tv.novice.GameInfo;
import cn.elreza.ko.util.DeviceBasicUtils;
import cn.elreza.ko.util.EncryptUtils;

import java.util.ArrayList;

public class AudioSessionManager {

    /**
     * Pending messages, taken from index 0 by PlayQueueThread and removed once dispatched.
     */
    public ArrayList<Message2> queue = new ArrayList<>();

    private static AudioSessionManager instance;

    static final Logger logger = Logger.getLogger(AudioSessionManager.class);

    /**
     * Read once when the class loads, so later server config changes are not seen here.
     */
    private static final String serverUrl = ServerConfigsManager.getServerConfigs().openServer;

    public AudioPlayer player;

    public PlayQueueThread playThread;

    public Context context;

    public PlaybackStateListener stateListener;

    public boolean initialized;

    public boolean autoPlay = true;

    public boolean loopEnabled = true;

    public static AudioSessionManager getInstance() {
        // Created lazily on the first call and reused afterwards.
        if (AudioSessionManager.instance == null) {
            AudioSessionManager.instance = new AudioSessionManager();
        }
        return AudioSessionManager.instance;
    }

    // 生成带签名的 sessionBand 请求地址，签名失败时返回空串
    public static String buildSessionUrl(Context context, int gameId) {
        String returnStr = "";
        String sign = "";

        String rawUrl = serverUrl.concat("/wc5/sessionBand.do?");

        int userId = BnetUserManager.loadCachedAccount().getLoginUserId();
        String deviceId = DeviceBasicUtils.getDeviceId(context);
        String mac = DeviceBasicUtils.getUDID(context);

        StringBuffer paramSb = new StringBuffer();
        paramSb.append("deviceID=").append(deviceId)
                .append("&gameID=").append(gameId)
                .append("&mac=").append(mac)
                .append("&userID=").append(userId);

        String appKey = GameInfo.getGameToken(gameId);
        String token = BnetUserManager.loadCachedAccount().getLoginUserToken();
        StringBuffer signSb = new StringBuffer();
        // The signed string is appKey&params&token. For gameId 7 with device D, mac M, user U, key
        // K and token T it is K&deviceID=D&gameID=7&mac=M&userID=U&T, and the URL ends with that
        // parameter string plus &sign= and its MD5. Reordering parameters changes the signature.
        signSb.append(appKey).append("&").append(paramSb.toString()).append("&").append(token);
        try{
            sign = EncryptUtils.md5(signSb.toString());
            paramSb.append("&sign=").append(sign);

            StringBuffer fullUrl = new StringBuffer();
            fullUrl.append(rawUrl);
            fullUrl.append(paramSb.toString());

            returnStr = fullUrl.toString();
        } catch (Exception e){
            e.printStackTrace();
        }

        return returnStr;
    }

}
