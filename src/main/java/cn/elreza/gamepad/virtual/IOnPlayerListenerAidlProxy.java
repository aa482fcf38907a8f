/*
 * Sends player-listener callbacks to a remote object over Binder. Each method fills a new data
 * Parcel with the interface token and its arguments, calls transact on the held binder with the
 * stub's transaction code, then reads any remote exception from the reply. Each object argument is
 * written as a flag followed by the object: 1 and then the object, or just 0 for null. The
 * receiving stub must read these in the same order. Both parcels are recycled in finally, so they
 * are released even when transact or readException throws.
 */
package cn.elreza.gamepad.virtual;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.gamepad.bean.Player;

/**
 * IOnPlayerListenerAidl的Binder代理，数字为对应方法的transact编号
 */
final class IOnPlayerListenerAidlProxy implements IOnPlayerListenerAidl {
    /**
     * Every call made through this proxy goes to this one binder, which is never replaced.
     */
    IOnPlayerListenerAidlProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }


    @Override
    public final void OnPlayerEnter(Player player) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The token names the interface, so the receiving side can tell which interface the
            // call is for.
            data.writeInterfaceToken("cn.elreza.gamepad.virtual.IOnPlayerListenerAidl");
            // Example: a null player writes only the int 0, so the receiver gets no Player bytes
            // and rebuilds no object.
            if ((player != null)) {
                data.writeInt(1);
                player.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            // Flag 0 makes this a two-way call: the calling thread blocks until the remote method
            // returns and fills the reply.
            remote.transact(IOnPlayerListenerAidl$Stub.TRANSACTION_OnPlayerEnter, data, reply, 0);
            // If the remote method threw an exception that was written into the reply, it is
            // rethrown here, so remote failures reach the caller.
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void OnPlayerExit(Player player) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("cn.elreza.gamepad.virtual.IOnPlayerListenerAidl");
            if ((player != null)) {
                data.writeInt(1);
                player.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            remote.transact(IOnPlayerListenerAidl$Stub.TRANSACTION_OnPlayerExit, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final boolean onPlayerMotionEvent(Player player, MotionEvent event) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("cn.elreza.gamepad.virtual.IOnPlayerListenerAidl");
            if ((player != null)) {
                data.writeInt(1);
                player.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            // The event block always follows the player block. Changing this order would make the
            // receiver read event bytes as a Player.
            if ((event != null)) {
                data.writeInt(1);
                event.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            remote.transact(IOnPlayerListenerAidl$Stub.TRANSACTION_onPlayerMotionEvent, data, reply, 0);
            reply.readException();
            // After the exception header the reply holds the boolean as an int: 1 becomes true and
            // 0 becomes false.
            int result = reply.readInt();
            return result != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final boolean onPlayerKeyEvent(Player player, KeyEvent event) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("cn.elreza.gamepad.virtual.IOnPlayerListenerAidl");
            if ((player != null)) {
                data.writeInt(1);
                player.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            if ((event != null)) {
                data.writeInt(1);
                event.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            remote.transact(IOnPlayerListenerAidl$Stub.TRANSACTION_onPlayerKeyEvent, data, reply, 0);
            reply.readException();
            int result = reply.readInt();
            return result != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    private IBinder remote;
}
