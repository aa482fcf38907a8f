/*
 * Client side of IOnVGPRequestDataListenerAidl. Each method writes the interface token and any
 * arguments into a pooled Parcel, sends it through the remote binder with the matching transaction
 * code, and reads the reply. Flags are 0, so every call is synchronous and the calling thread
 * waits until the remote implementation returns. Exceptions written by the remote side are
 * rethrown from readException, and both Parcels are recycled whatever happens.
 */
package cn.elreza.gamepad.virtual;

import android.os.Parcel;
import android.os.RemoteException;

import cn.elreza.gamepad.server.MGameSummary;

class IOnVGPRequestDataListenerAidl$Stub$Proxy implements cn.elreza.gamepad.virtual.IOnVGPRequestDataListenerAidl {
    private android.os.IBinder mRemote;

    IOnVGPRequestDataListenerAidl$Stub$Proxy(android.os.IBinder remote) {
        mRemote = remote;
    }

    @Override
    public android.os.IBinder asBinder() {
        return mRemote;
    }

    public java.lang.String getInterfaceDescriptor() {
        return "cn.elreza.gamepad.virtual.IOnVGPRequestDataListenerAidl";
    }

    @Override
    public java.util.List<MGameSummary> onRequestMyGameList() throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.util.List<MGameSummary> _result;
        try {
            _data.writeInterfaceToken("cn.elreza.gamepad.virtual.IOnVGPRequestDataListenerAidl");
            mRemote.transact(IOnVGPRequestDataListenerAidl$Stub.TRANSACTION_onRequestMyGameList, _data, _reply, 0);
            _reply.readException();
            // Reads the list the stub wrote with writeTypedList, building each entry with
            // MGameSummary.CREATOR; a null list sent by the remote side comes back as null.
            _result = _reply.createTypedArrayList(MGameSummary.CREATOR);
        } finally {
            // Recycling in finally returns both Parcels to the pool even when transact or
            // readException throws.
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public void startKoTvGamebox() throws RemoteException {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("cn.elreza.gamepad.virtual.IOnVGPRequestDataListenerAidl");
            mRemote.transact(IOnVGPRequestDataListenerAidl$Stub.TRANSACTION_startKoTvGamebox, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void startMyGameById(int gameid) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
            _data.writeInterfaceToken("cn.elreza.gamepad.virtual.IOnVGPRequestDataListenerAidl");
            // The id is the only payload after the token, which matches the single readInt in the
            // stub.
            _data.writeInt(gameid);
            mRemote.transact(IOnVGPRequestDataListenerAidl$Stub.TRANSACTION_startMyGameById, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
