/*
 * Server side of IOnVGPRequestDataListenerAidl. onTransact checks the interface token, calls the
 * matching abstract method on the subclass and writes back its outcome. It pairs with the proxy
 * class, which writes the same token and transaction codes. asInterface chooses between the local
 * object and that proxy. Only onRequestMyGameList returns data; the other two calls reply with
 * just the no-exception marker.
 */
package cn.elreza.gamepad.virtual;

import cn.elreza.gamepad.server.MGameSummary;

public abstract class IOnVGPRequestDataListenerAidl$Stub extends android.os.Binder implements cn.elreza.gamepad.virtual.IOnVGPRequestDataListenerAidl {
    private static final java.lang.String DESCRIPTOR = "cn.elreza.gamepad.virtual.IOnVGPRequestDataListenerAidl";

    /**
     * Construct the stub at attach it to the interface.
     */
    public IOnVGPRequestDataListenerAidl$Stub() {
        this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an cn.elreza.gamepad.virtual.IOnVGPRequestDataListenerAidl interface,
     * generating a proxy if needed.
     */
    public static cn.elreza.gamepad.virtual.IOnVGPRequestDataListenerAidl asInterface(android.os.IBinder obj) {
        if (obj == null) {
            return null;
        }
        android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (((iin != null) && (iin instanceof cn.elreza.gamepad.virtual.IOnVGPRequestDataListenerAidl))) {
            return ((cn.elreza.gamepad.virtual.IOnVGPRequestDataListenerAidl) iin);
        }
        // Callers holding a binder from another process get a proxy that forwards each call over
        // that binder.
        return new IOnVGPRequestDataListenerAidl$Stub$Proxy(obj);
    }

    @Override
    public android.os.IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_onRequestMyGameList: {
                data.enforceInterface(DESCRIPTOR);
                java.util.List<MGameSummary> _result = this.onRequestMyGameList();
                reply.writeNoException();
                // writeNoException must come before the list, because the proxy calls
                // readException first and only then createTypedArrayList.
                reply.writeTypedList(_result);
                return true;
            }
            case TRANSACTION_startMyGameById: {
                data.enforceInterface(DESCRIPTOR);
                // Reads the single int the proxy wrote after the token and passes it on unchanged.
                int i = data.readInt();
                this.startMyGameById(i);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_startKoTvGamebox: {
                data.enforceInterface(DESCRIPTOR);
                this.startKoTvGamebox();
                reply.writeNoException();
                return true;
            }


        }
        return super.onTransact(code, data, reply, flags);
    }

    /**
     * These values must match what the proxy sends: 1, 2 and 3 for the list request, start by id,
     * and startKoTvGamebox.
     */
    static final int TRANSACTION_onRequestMyGameList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

    static final int TRANSACTION_startMyGameById = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_startKoTvGamebox = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
}
