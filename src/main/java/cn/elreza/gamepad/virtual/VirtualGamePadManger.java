/*
 * Client-side singleton that binds the virtual gamepad service and forwards calls to it.
 * initServer creates the player listener stub and a service connection, then binds the service.
 * Game notices and the data-request proxy are forwarded only while mReceiveBinder is set, and
 * failures are printed, not thrown. Incoming players and events are stored in mPlayers and the two
 * deques for the handler. stop unbinds, clears pending messages and quits the instrumentation
 * looper. After stop, getInstacnce binds again.
 */
package cn.elreza.gamepad.virtual;

import android.app.Instrumentation;
import android.content.Context;
import android.content.ServiceConnection;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import cn.elreza.gamepad.GamePadManager;
import cn.elreza.gamepad.bean.Player;

import java.util.ArrayDeque;

/**
 * 虚拟手柄管理类，绑定VirtualGamdPadService并接收远端手柄事件
 */
public class VirtualGamePadManger {
    /**
     * Message codes the listener stub posts to the handler, one for each callback type.
     */
    final int WHAT_ONPLAYERKEYEVENT = 1;
    final int WHAT_ONPLAYERENTER = 2;
    final int WHAT_ONPLAYEREXIT = 3;
    final int WHAT_onPlayerMotionEvent = 4;

    private Context mApplication;
    /**
     * Checked for null before every forward in this class. While it is null, notifications are
     * silently skipped.
     */
    IVGPAidl mReceiveBinder;
    private ServiceConnection mServiceConnection;
    IOnVGPRequestDataListenerAidl mVGPRequestDataListenerStub;
    public Window.Callback mWindowToken;
    /**
     * Both deques are filled by the listener stub, which pushes each event at the head.
     */
    ArrayDeque<MotionEvent> mMotionEventDeque = new ArrayDeque<MotionEvent>();
    ArrayDeque<KeyEvent> mKeyEventDeque = new ArrayDeque<KeyEvent>();
    /**
     * Keyed by the gamepad's deviceId, so one entry per pad.
     */
    SparseArray<Player> mPlayers = new SparseArray<Player>();
    PlayerListenerHandler handler;
    Instrumentation mInstrumentation = new Instrumentation();
    InstrumentationThread mInstrumentationHandlerThread;

    VirtualGamePadManger() {
    }

    /**
     * 通过ApplicationContext绑定VirtualGamdPadService
     * @param application
     */
    public void initServer(Context application) {

        if (application == null) {
            throw new NullPointerException("Application is not null");
        }
        this.mApplication = application;
        VirtualGamePadManger$IOnPlayerListenerAidlImp kotvPlayerListenerAdil = new VirtualGamePadManger$IOnPlayerListenerAidlImp(this);
        mServiceConnection = new VirtualPadServiceConnection(this, kotvPlayerListenerAdil);
        // The connection carries the listener stub, so callbacks can reach this manager once the
        // bind completes.
        VirtualGamdPadService.bindServiceAsAPP(mApplication, mServiceConnection);
        return;
    }

    public void notifyGameEntered(String name, int id, int type) {
        if (mReceiveBinder != null) {
            try {
                mReceiveBinder.notifyGameEntered(name, id, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void notifyGameExited() {
        if (mReceiveBinder != null) {
            try {
                mReceiveBinder.notifyGameExited();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unregisters the previous proxy before storing and registering the new one. If there is no
     * binder yet, the proxy is only stored. Example: passing null unregisters the old proxy and
     * then sends a null listener to register.
     */
    public void setVGPGameRequestDataProxy(IOnVGPRequestDataListenerAidl listenerAidl) {
        try {
            if (mReceiveBinder != null && mVGPRequestDataListenerStub != null) {
                mReceiveBinder.unregistVGPRequestDataListrener(mVGPRequestDataListenerStub);
            }
            mVGPRequestDataListenerStub = listenerAidl;
            if (mReceiveBinder != null) {
                mReceiveBinder.registVGPRequestDataListener(mVGPRequestDataListenerStub);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses a null mApplication to mean "not initialised". Because stop clears mApplication, the
     * next call here binds the service again.
     */
    public static VirtualGamePadManger getInstacnce(Context application) {
        if (VirtualGamePadManger$SingletonHolder.instace.mApplication == null) {
            VirtualGamePadManger$SingletonHolder.instace.initServer(application);
        }
        return VirtualGamePadManger$SingletonHolder.instace;
    }

    public void stop() {
        if (mServiceConnection != null) {
            // Unbinding needs mApplication, so this step must run before mApplication is cleared
            // below.
            VirtualGamdPadService.unbindServiceConnect(mApplication, mServiceConnection);
            mServiceConnection = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        mWindowToken = null;
        mApplication = null;

        if (mInstrumentationHandlerThread != null) {
            // The thread reference is cleared only when its handler exists. Otherwise the
            // reference is kept.
            if (mInstrumentationHandlerThread.handler != null) {
                mInstrumentationHandlerThread.handler.getLooper().quit();
                mInstrumentationHandlerThread = null;
            }

        }
        return;
    }

    // 保存当前窗口的Window.Callback
    public void switchWindowToken(Window.Callback activity) {
        mWindowToken = activity;
    }

    /**
     * 将已收到的虚拟玩家同步到GamePadManager
     */
    public void syncVirtualPlayers() {
        // Pushes every stored player into GamePadManager, the same step the listener stub runs on
        // each motion event.
        for (int i = 0; i < mPlayers.size(); i++) {
            GamePadManager.getInstance().addVirtualPlayer(mPlayers.valueAt(i));
        }
    }
}
