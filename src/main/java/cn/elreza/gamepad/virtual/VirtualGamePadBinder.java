/*
 * Implements the gamepad service and keeps two listener lists: player listeners and data-request
 * listeners. Player callbacks (enter, exit, key, motion) are passed to every registered player
 * listener in turn. Data requests (game list, start gamebox, start game by id) are passed to each
 * request listener. Game enter and exit notices are turned into GameEnterInfo objects and
 * broadcast through GamePadServer. In every fan-out loop the first exception stops the loop. If
 * that exception is a DeadObjectException, the listener that threw it is also unregistered.
 */
package cn.elreza.gamepad.virtual;

import android.os.DeadObjectException;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.gamepad.ConfigBuilder;
import cn.elreza.gamepad.bean.Player;
import cn.elreza.gamepad.server.MGameSummary;
import cn.elreza.gamepad.server.GameEnterInfo;
import cn.elreza.gamepad.server.GamePadServer;
import cn.elreza.gamepad.utils.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * Binder实现了AIDL定义的IVGPAidl服务接口
 */
public class VirtualGamePadBinder extends IVGPAidl$Stub implements IOnPlayerListenerAidl, IOnVGPRequestDataListenerAidl {

    /**
     * Every register, unregister and snapshot locks this list's own monitor.
     */
    ArrayList<IOnPlayerListenerAidl> listenerList = new ArrayList<>();

    /**
     * Dispatch loops go over this copy, not the list. Remote calls therefore run without holding
     * the lock, and unregistering a dead listener cannot change the list being iterated.
     */
    private ArrayList<IOnPlayerListenerAidl> snapshotListeners() {
        synchronized (listenerList) {
            return new ArrayList<>(listenerList);
        }
    }
    /**
     * Unlike listenerList, this list has no lock and no snapshot. The request loops index into it
     * directly.
     */
    ArrayList<IOnVGPRequestDataListenerAidl> mVGPRequestDatalistenerList = new ArrayList<>();

    private void dispatchKeyEvent(Player player, KeyEvent event) {
        if (ConfigBuilder.debug) {
            Logger2.i("Binnder:dispatchKeyEvent:" + event);
        }
        // Tracks the listener currently being called, so the catch block knows which one failed.
        // Example: with listeners A, B and C, if B throws DeadObjectException then B is removed
        // and C does not get this event.
        IOnPlayerListenerAidl aidl = null;

        try {
            for (IOnPlayerListenerAidl listener : snapshotListeners()) {
                aidl = listener;
                aidl.onPlayerKeyEvent(player, event);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Only a dead binder causes removal. Any other exception is just printed, and the
            // listener stays registered for the next event.
            if (e instanceof DeadObjectException) {
                try {
                    unregistListrener(aidl);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    private void dispatchMontionEvent(Player player, MotionEvent event) {
        if (ConfigBuilder.debug) {
            Logger2.i("Binnder:dispatchMontionEvent:" + event);
        }
        IOnPlayerListenerAidl aidl = null;
        try {
            for (IOnPlayerListenerAidl listener : snapshotListeners()) {
                aidl = listener;
                aidl.onPlayerMotionEvent(player, event);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof DeadObjectException) {
                try {
                    unregistListrener(aidl);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Although the signature declares RemoteException, failures from listeners are caught here and
     * never reach the caller.
     */
    @Override
    public void OnPlayerEnter(Player player) throws RemoteException {
        IOnPlayerListenerAidl aidl = null;
        try {
            for (IOnPlayerListenerAidl listener : snapshotListeners()) {
                aidl = listener;
                aidl.OnPlayerEnter(player);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof DeadObjectException) {
                try {
                    unregistListrener(aidl);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }

    }

    @Override
    public void OnPlayerExit(Player player) throws RemoteException {
        IOnPlayerListenerAidl aidl = null;
        try {
            for (IOnPlayerListenerAidl listener : snapshotListeners()) {
                aidl = listener;
                aidl.OnPlayerExit(player);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof DeadObjectException) {
                try {
                    unregistListrener(aidl);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * The id argument is stored in the status field of the broadcast info.
     */
    @Override
    public void notifyGameEntered(String name, int id, int type) {
        GameEnterInfo gameEnterInfo = new GameEnterInfo();
        gameEnterInfo.name = name;
        gameEnterInfo.status = id;
        gameEnterInfo.type = type;
        GamePadServer.getInstance().broadcastGame(gameEnterInfo);
    }

    @Override
    public void notifyGameExited() {
        // Only status is set here. Name and type are left as GameEnterInfo sets them.
        GameEnterInfo gameEnterInfo = new GameEnterInfo();
        gameEnterInfo.status = 9999; // 9999 表示游戏退出
        GamePadServer.getInstance().broadcastGame(gameEnterInfo);
    }

    /**
     * Always returns true, whether or not any listener was registered or handled the event. The
     * listeners' own return values are ignored.
     */
    @Override
    public boolean onPlayerKeyEvent(Player player, KeyEvent event) throws RemoteException {
        dispatchKeyEvent(player, event);
        return true;
    }

    @Override
    public boolean onPlayerMotionEvent(Player player, MotionEvent event) {
        dispatchMontionEvent(player, event);
        return true;
    }

    /**
     * Builds one list by appending each listener's games in registration order. If a listener
     * fails, the games collected so far are still returned. Example: A returns 3 games and B
     * throws, so the result holds A's 3 games.
     */
    @Override
    public List<MGameSummary> onRequestMyGameList() {
        if (ConfigBuilder.debug) {
            Logger2.i("Binnder:onRequestMyGameList");
        }
        IOnVGPRequestDataListenerAidl aidl = null;
        List<MGameSummary> list = new ArrayList<MGameSummary>();

        try {
            for (int i = 0; i < mVGPRequestDatalistenerList.size(); i++) {
                aidl = mVGPRequestDatalistenerList.get(i);
                // A null list from a listener makes addAll throw, which ends the loop like any
                // other exception.
                list.addAll(aidl.onRequestMyGameList());
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof DeadObjectException) {
                try {
                    unregistVGPRequestDataListrener(aidl);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }

        return list;
    }

    @Override
    public void registListener(IOnPlayerListenerAidl aidl) {
        if (ConfigBuilder.debug) {
            Logger2.i("Binnder:registListener:" + aidl);
        }
        synchronized (listenerList) {
            listenerList.add(aidl);
        }
    }

    @Override
    public void registVGPRequestDataListener(IOnVGPRequestDataListenerAidl aidl) {
        if (ConfigBuilder.debug) {
            Logger2.i("Binnder:registVGPRequestDataListener:" + aidl);
        }
        mVGPRequestDatalistenerList.add(aidl);
    }

    @Override
    public void startKoTvGamebox() {
        if (ConfigBuilder.debug) {
            Logger2.i("Binnder:startKoTvGamebox");
        }
        IOnVGPRequestDataListenerAidl aidl = null;

        try {
            for (int i = 0; i < mVGPRequestDatalistenerList.size(); i++) {
                aidl = mVGPRequestDatalistenerList.get(i);
                aidl.startKoTvGamebox();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof DeadObjectException) {
                try {
                    unregistVGPRequestDataListrener(aidl);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * The same gameId is passed unchanged to every request listener until one of them throws.
     */
    @Override
    public void startMyGameById(int gameId) {
        if (ConfigBuilder.debug) {
            Logger2.i("Binnder:startMyGameById:" + gameId);
        }
        IOnVGPRequestDataListenerAidl aidl = null;

        try {
            for (int i = 0; i < mVGPRequestDatalistenerList.size(); i++) {
                aidl = mVGPRequestDatalistenerList.get(i);
                aidl.startMyGameById(gameId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof DeadObjectException) {
                try {
                    unregistVGPRequestDataListrener(aidl);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    @Override
    public void unregistListrener(IOnPlayerListenerAidl aidl) {
        if (ConfigBuilder.debug) {
            Logger2.i("Binnder:unregistListrener:" + aidl);
        }
        synchronized (listenerList) {
            // Removes only the first element equal to aidl. A listener registered twice needs two
            // removals.
            listenerList.remove(aidl);
        }
    }

    @Override
    public void unregistVGPRequestDataListrener(IOnVGPRequestDataListenerAidl aidl) {
        if (ConfigBuilder.debug) {
            Logger2.i("Binnder:unregistVGPRequestDataListrener:" + aidl);
        }
        // Removes only the first matching listener, and does so without the lock used for the
        // player list.
        mVGPRequestDatalistenerList.remove(aidl);
    }
}
