/*
 * Calls the virtual gamepad service over Binder. Each method writes the interface token and its
 * arguments into a new Parcel, makes a blocking transact with the stub's code for that method, and
 * rethrows any exception the remote side reported. Listener arguments are sent as binder objects,
 * not copied data, so the service can later call back into the caller's process through them. The
 * register and unregister pairs must pass the same listener object so that the service can match
 * it. Parcels are recycled in finally on every path.
 */
package cn.elreza.gamepad.virtual;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * IVGPAidl的Binder代理，数字为对应方法的transact编号
 */
final class IVGPAidlProxy implements IVGPAidl {
    IVGPAidlProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }


    @Override
    public final void unregistVGPRequestDataListrener(IOnVGPRequestDataListenerAidl listener) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("cn.elreza.gamepad.virtual.IVGPAidl");
            // writeStrongBinder sends the listener's own binder, which lets the service call it
            // later. A null listener is sent as a null binder, not as an error.
            data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
            remote.transact(IVGPAidl$Stub.TRANSACTION_unregistVGPRequestDataListrener, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void registVGPRequestDataListener(IOnVGPRequestDataListenerAidl listener) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("cn.elreza.gamepad.virtual.IVGPAidl");
            data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
            remote.transact(IVGPAidl$Stub.TRANSACTION_registVGPRequestDataListener, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void notifyGameExited() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("cn.elreza.gamepad.virtual.IVGPAidl");
            // This call carries no arguments, only the token. All the meaning is in the
            // transaction code.
            remote.transact(IVGPAidl$Stub.TRANSACTION_notifyGameExited, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void notifyGameEntered(String name, int id, int type) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("cn.elreza.gamepad.virtual.IVGPAidl");
            // Arguments are written in the order name, id, type, the order the stub reads them.
            data.writeString(name);
            data.writeInt(id);
            data.writeInt(type);
            remote.transact(IVGPAidl$Stub.TRANSACTION_notifyGameEntered, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void unregistListrener(IOnPlayerListenerAidl playerListener) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("cn.elreza.gamepad.virtual.IVGPAidl");
            data.writeStrongBinder((((playerListener != null)) ? (playerListener.asBinder()) : (null)));
            remote.transact(IVGPAidl$Stub.TRANSACTION_unregistListrener, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void registListener(IOnPlayerListenerAidl playerListener) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("cn.elreza.gamepad.virtual.IVGPAidl");
            // Registering sends the same kind of binder as unregistering, which lets the service
            // match the two calls for one listener.
            data.writeStrongBinder((((playerListener != null)) ? (playerListener.asBinder()) : (null)));
            remote.transact(IVGPAidl$Stub.TRANSACTION_registListener, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Set once by the constructor; also returned by asBinder.
     */
    private IBinder remote;
}
