/*
 * Application entry for the arena TV app, built on the KO core application. init2 creates one
 * GamePadListener and registers it with GamePadManager, and onCleanup unregisters and drops it, so
 * the listener field is the state those two calls share. isDebugMode reads KO_APP_KEY from the
 * manifest meta-data, turns it into a DES key through JNIGameHelper and stores it in EncryptUtils.
 * It returns whether that work finished without an exception reaching its outer catch.
 */
package cn.elreza.ko.tv.arena;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.elreza.gamepad.GamePadManager;
import cn.elreza.gamepad.utils.GamePadAuthKeyUtils;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.app.KoCoreApplicationImpl;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.EncryptUtils;
import cn.elreza.tv.gamebox.jni.JNIGameHelper;

/**
 * 应用入口.
 */
public class ArenaApplication extends KoCoreApplicationImpl {
    /**
     * 日志Tag.
     */
    private static final Logger LOG = Logger.getLogger(ArenaApplication.class);
    /**
     * GamePadListener.
     */
    private GamePadListener gamePadListener;
    private boolean signatureValid = false;

    /**
     * The cast throws ClassCastException if the base class's instance is of another type.
     */
    public static ArenaApplication getInstance() {
        return (ArenaApplication) instance;
    }

    @Override
    public final void init2(Application application) {
        super.init2(application);
        // GamePad init
        if (gamePadListener == null) {
            // The listener is created only when absent, so repeated init2 calls reuse one
            // listener; onCleanup nulls it so the next init2 builds a new one.
            gamePadListener = new GamePadListener(this);
        }
        GamePadManager.getInstance(this.application.getApplicationContext()).registOnGamePadListener(gamePadListener);

    }

    /**
     * 获取 AppId.
     *
     * @return appid
     */
    @Override
    public final int getAppId() {
        return 14;
    }

    /**
     * 获取渠道.
     *
     * @return 渠道
     */
    @Override
    public final String getChannel() {
        return application.getApplicationContext().getString(R.string.app_channel);
    }

    @Override
    public final void onCleanup() {
        // Clearing the field after unregistering lets a later init2 register a listener again.
        if (gamePadListener != null) {
            GamePadManager.getInstance(application.getApplicationContext()).unregistOnGamePadListener(gamePadListener);
            gamePadListener = null;
        }
        super.onCleanup();
    }

    /**
     * 初始化DES加密key.
     *
     * @return 是否成功
     */
    @Override
    public final boolean isDebugMode() {
        AppUtils.getKOPartnerAppKey(application);
        // key starts empty, so the JNI call below is skipped and the manifest branch always runs.
        String key = "";
        try {
            Context context = application;
            try {
                // 使用key获取加密key
                String desKey = "";
                if (!TextUtils.isEmpty(key)) {
                    desKey = JNIGameHelper.key(context, key);
                }
                // A "UNVAILEKEY" or empty result counts as no key.
                if ("UNVAILEKEY".equals(desKey) || TextUtils.isEmpty(desKey)) {
                    ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    if (applicationInfo == null) {
                        throw new NullPointerException(context.getPackageName() + "is not exist");
                    }
                    if (applicationInfo.metaData == null) {
                        throw new IllegalAccessException(" <meta-data> not exist in 'AndroidManifest.xml'. <meta-data android:name=\"KO_APP_KEY\" android:value=\"KO_APP_KEY\"/>");
                    }
                    key = applicationInfo.metaData.getString("KO_APP_KEY");
                    if (TextUtils.isEmpty(key)) {
                        throw new IllegalAccessException("KO_APP_KEYis not exist in <meta-data> not exist in 'AndroidManifest.xml'. <meta-data android:name=\"KO_APP_KEY\" android:value=\"KO_APP_KEY\"/>");
                    }
                    desKey = JNIGameHelper.key(context, key);
                    // If the manifest key still fails to convert, IllegalAccessException is
                    // thrown, no DES key is set and the method returns false. On success, gamepad
                    // key events are authorised before the key is stored.
                    if ("UNVAILEKEY".equals(desKey) || TextUtils.isEmpty(desKey)) {
                        throw new IllegalAccessException("KO_APP_KEY " + key + " is invalid");
                    } else {
                        GamePadAuthKeyUtils.authKeyEvents();
                        EncryptUtils.setDesKey(desKey);
                    }
                } else {
                    GamePadAuthKeyUtils.authKeyEvents();
                    EncryptUtils.setDesKey(desKey);
                }
            } catch (PackageManager.NameNotFoundException e1) {
                // This exception is handled here rather than by the outer catch, so the method
                // still returns true even though no DES key was set.
                e1.printStackTrace();
            }
            return true;
        } catch (Exception e) {}
        return false;
    }

    @Override
    protected final void checkIntegrity() {
    }

    /**
     * 检查签名是否有效.
     *
     * @return 判断结果
     */
    @Override
    public final boolean isSignatureValid() {
        return signatureValid;
    }
}
