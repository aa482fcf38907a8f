/*
 * Connects the GamePadServer singleton to this process when constructed. It sets the host name,
 * the host id and a fresh GameEnterInfo, starts a selector thread if none is recorded, and
 * installs three listeners on the server, each built with this object. onAPPBind then returns the
 * shared static binder for a bind Intent with the expected action. destory undoes the setup: it
 * clears the listeners, flags the selector to stop and drops pending handler messages.
 */
package cn.elreza.gamepad.virtual;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.InputDevice;

import cn.elreza.gamepad.ConfigBuilder;
import cn.elreza.gamepad.server.GameEnterInfo;
import cn.elreza.gamepad.server.GamePadServer;
import cn.elreza.gamepad.server.TimeoutChecker;
import cn.elreza.gamepad.server.SelectorLoop;
import cn.elreza.gamepad.server.GameListCallback;
import cn.elreza.gamepad.server.SelectorHolder;
import cn.elreza.gamepad.utils.DeviceInfoUtils;
import cn.elreza.gamepad.utils.Logger2;

public class IVGPSImp implements IVGPS {
    /**
     * Static, so every instance and every accepted bind get the same binder object.
     */
    public static final VirtualGamePadBinder mBinder = new VirtualGamePadBinder();
    SparseArray<InputDevice> inputDevices = new SparseArray<>();

    private VirtualPadStateListener mVirtualGamePadChangeListener;
    private GameListCallback mOnVGPRequestDataListener;
    private VirtualPadEventListener mVGPEventListener;


    public IVGPSImp(Context context) {

        GamePadServer server = GamePadServer.getInstance();
        String hostName = DeviceInfoUtils.getDeviceName();
        String hostId = DeviceInfoUtils.getDeviceId(context);
        GameEnterInfo gameInfo = new GameEnterInfo();
        server.hostName = hostName;
        server.hostId = hostId;
        server.currentGame = gameInfo;
        System.out.println("GPServer start");
        // The handler and thread live on the singleton server, so a later construction reuses an
        // existing handler and starts no second thread while server.thread is still set.
        if (server.handler == null) {
            server.handler = new TimeoutChecker(server);
        }
        if (server.thread == null) {
            boolean opened = SelectorHolder.getInstance().open();
            // If the selector cannot be opened, no thread starts and no delayed message 2 is
            // posted, but the listeners below are still installed.
            if (opened) {
                server.thread = new Thread(new SelectorLoop(server), "gps");
                server.thread.start();
                server.handler.sendEmptyMessageDelayed(2, 3000L);
            }
        }

        if (mVirtualGamePadChangeListener == null) {
            mVirtualGamePadChangeListener = new VirtualPadStateListener(this);
        }
        GamePadServer.getInstance().padListener = mVirtualGamePadChangeListener;

        if (mOnVGPRequestDataListener == null) {
            mOnVGPRequestDataListener = new MyGameListener(this);
        }
        GamePadServer.getInstance().gameListCallback = mOnVGPRequestDataListener;

        if (mVGPEventListener == null) {
            mVGPEventListener = new VirtualPadEventListener(this);
        }
        GamePadServer.getInstance().padEventListener = mVGPEventListener;


    }


    @Override
    public IVGPAidl$Stub onAPPBind(Intent intent) {
        // A null or different action fails this equals check and returns null, so the client gets
        // no binder.
        if (!VGPIntent.ACTION.equals(intent.getAction())) {
            return null;
        }
        if (ConfigBuilder.debug) {
            Logger2.log("onAPPBind: " + mBinder);
        }
        return mBinder;
    }

    @Override
    public void destory() {
        GamePadServer.getInstance().padEventListener = null;
        GamePadServer.getInstance().padListener = null;
        GamePadServer.getInstance().padEventListener = null;
        GamePadServer.getInstance().gameListCallback = null;
        GamePadServer server = GamePadServer.getInstance();

        SelectorHolder.getInstance().stopped = true;

        // Passing null removes every pending callback and message, including a delayed message 2
        // still queued; clearing thread afterwards lets the next constructor start a new loop.
        server.handler.removeCallbacksAndMessages(null);
        server.thread = null;
    }


}
