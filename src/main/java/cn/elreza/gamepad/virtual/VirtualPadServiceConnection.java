package cn.elreza.gamepad.virtual;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import cn.elreza.gamepad.ConfigBuilder;
import cn.elreza.gamepad.utils.Logger2;

/**
 * On connect, stores the remote interface, registers both listeners and creates the handler. On
 * disconnect, unregisters them and clears the fields.
 */
final class VirtualPadServiceConnection implements ServiceConnection {

    final VirtualGamePadManger manager;
    private final VirtualGamePadManger$IOnPlayerListenerAidlImp playerListener;

    VirtualPadServiceConnection(VirtualGamePadManger manager,
                                VirtualGamePadManger$IOnPlayerListenerAidlImp listener) {
        this.manager = manager;
        this.playerListener = listener;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        if (ConfigBuilder.debug) {
            Logger2.debug("onServiceConnected:ComponentName:" + name);
        }
        try {
            manager.mReceiveBinder = IVGPAidl$Stub.asInterface(binder);
            manager.mReceiveBinder.registListener(playerListener);
            manager.mReceiveBinder.registVGPRequestDataListener(manager.mVGPRequestDataListenerStub);
            // Runs only after both registrations succeeded. If either throws, handler keeps its
            // previous value. Building the handler also starts a new InstrumentationThread.
            manager.handler = new PlayerListenerHandler(manager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        if (ConfigBuilder.debug) {
            Logger2.debug("onServiceDisconnected:ComponentName:" + name);
        }

        if (manager.mReceiveBinder != null) {
            try {
                manager.mReceiveBinder.unregistListrener(playerListener);
                if (manager.mVGPRequestDataListenerStub != null) {
                    manager.mReceiveBinder.unregistVGPRequestDataListrener(manager.mVGPRequestDataListenerStub);
                }
                // Reached only if both unregister calls succeed. A RemoteException keeps the stub
                // for the next onServiceConnected.
                manager.mVGPRequestDataListenerStub = null;
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                // Cleared whether or not the unregister calls succeed.
                manager.mReceiveBinder = null;
            }
        }
    }
}
