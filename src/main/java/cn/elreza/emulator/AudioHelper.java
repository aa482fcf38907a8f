/*
 * Lazily created singleton holding the audio manager, context, current volume and maximum volume
 * as public fields. getInstance builds it on the first call and returns that same object
 * afterwards; the fields start null or zero and are set by callers.
 */
package cn.elreza.emulator;

import android.content.Context;
import android.media.AudioManager;

import cn.elreza.ko.log.Logger;

/**
 * 音频帮助类
 *
 */
public class AudioHelper {

    /**
     * 日志对象
     */
    private static final Logger logger = Logger.getLogger(AudioHelper.class);
    /**
     * 单例对象
     */
    private static AudioHelper instance;
    /**
     * 音频管理器
     */
    public AudioManager audioManager;
    /**
     * 当前音量
     */
    public int volume;
    /**
     * 是最大音量
     */
    public int maxVolume;
    /**
     * 上下文
     */
    public Context context;

    /**
     * 获取音频帮助接口
     *
     * @return 单例对象
     */
    public static AudioHelper getInstance() {
        if (instance == null) {
            instance = new AudioHelper();
        }
        return instance;
    }

}
