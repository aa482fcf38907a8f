/*
 * Dispatches binder calls for IVGPAidl to an abstract local implementation. Four codes carry a
 * listener binder. The stub reads it with readStrongBinder and converts it through that listener's
 * own asInterface, so the implementation receives either the caller's local object or a proxy it
 * can call back through. The other two codes report that a game was entered, with a name and two
 * ints, or exited, with no data. asInterface returns this object in-process and a proxy elsewhere.
 */
package cn.elreza.gamepad.virtual;

public abstract class IVGPAidl$Stub extends android.os.Binder implements cn.elreza.gamepad.virtual.IVGPAidl {
    private static final java.lang.String DESCRIPTOR = "cn.elreza.gamepad.virtual.IVGPAidl";

    /**
     * Construct the stub at attach it to the interface.
     */
    public IVGPAidl$Stub() {
        this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an cn.elreza.gamepad.virtual.IVGPAidl interface,
     * generating a proxy if needed.
     */
    public static cn.elreza.gamepad.virtual.IVGPAidl asInterface(android.os.IBinder obj) {
        if (obj == null) {
            return null;
        }
        android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (((iin != null) && (iin instanceof cn.elreza.gamepad.virtual.IVGPAidl))) {
            return ((cn.elreza.gamepad.virtual.IVGPAidl) iin);
        }
        return new IVGPAidlProxy(obj);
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
            case TRANSACTION_registListener: {
                data.enforceInterface(DESCRIPTOR);
                cn.elreza.gamepad.virtual.IOnPlayerListenerAidl _arg0;
                // A callback binder from another process becomes a proxy, so later calls on _arg0
                // go back across processes; a null binder becomes a null listener passed straight
                // to registListener.
                _arg0 = cn.elreza.gamepad.virtual.IOnPlayerListenerAidl$Stub.asInterface(data.readStrongBinder());
                this.registListener(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_unregistListrener: {
                data.enforceInterface(DESCRIPTOR);
                cn.elreza.gamepad.virtual.IOnPlayerListenerAidl _arg0;
                // For a remote binder, asInterface builds a new proxy each time, so this object is
                // not the same instance that was registered. An implementation that matches
                // listeners has to compare asBinder() results rather than references.
                _arg0 = cn.elreza.gamepad.virtual.IOnPlayerListenerAidl$Stub.asInterface(data.readStrongBinder());
                this.unregistListrener(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_registVGPRequestDataListener: {
                data.enforceInterface(DESCRIPTOR);
                IOnVGPRequestDataListenerAidl _args = IOnVGPRequestDataListenerAidl$Stub.asInterface(data.readStrongBinder());
                registVGPRequestDataListener(_args);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_unregistVGPRequestDataListrener: {
                data.enforceInterface(DESCRIPTOR);
                IOnVGPRequestDataListenerAidl _args = IOnVGPRequestDataListenerAidl$Stub.asInterface(data.readStrongBinder());
                unregistVGPRequestDataListrener(_args);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_notifyGameEntered: {
                data.enforceInterface(DESCRIPTOR);
                // The name is read before the two ints, so the writer must send a String, then id,
                // then type, in that order.
                String _arg0 = data.readString();
                int _arg1 = data.readInt();
                int _arg2 = data.readInt();
                notifyGameEntered(_arg0, _arg1, _arg2);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_notifyGameExited: {
                data.enforceInterface(DESCRIPTOR);
                notifyGameExited();
                reply.writeNoException();
                return true;
            }


        }
        return super.onTransact(code, data, reply, flags);
    }

    /**
     * Codes run from 1 to 6 in declaration order; notifyGameExited, for example, is
     * FIRST_CALL_TRANSACTION + 5 = 6, and any proxy for this interface must send the same numbers.
     */
    static final int TRANSACTION_registListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_unregistListrener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);

    static final int TRANSACTION_registVGPRequestDataListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_unregistVGPRequestDataListrener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_notifyGameEntered = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_notifyGameExited = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);


}
