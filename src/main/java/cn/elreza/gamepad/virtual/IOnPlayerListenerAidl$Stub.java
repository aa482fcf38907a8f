/*
 * Turns incoming binder calls for IOnPlayerListenerAidl into calls on a local implementation
 * supplied by a subclass. A caller writes an interface token and arguments into a Parcel.
 * onTransact matches the transaction code, checks the token, rebuilds a Player and, for the two
 * event calls, a MotionEvent or KeyEvent, then calls the abstract method. asInterface goes the
 * other way: it returns the local object for a binder in this process and a proxy for any other.
 * Both sides depend on the shared transaction constants.
 */
package cn.elreza.gamepad.virtual;

public abstract class IOnPlayerListenerAidl$Stub extends android.os.Binder implements cn.elreza.gamepad.virtual.IOnPlayerListenerAidl {
    private static final java.lang.String DESCRIPTOR = "cn.elreza.gamepad.virtual.IOnPlayerListenerAidl";

    /**
     * Construct the stub at attach it to the interface.
     */
    public IOnPlayerListenerAidl$Stub() {
        // Registering this object under DESCRIPTOR is what lets queryLocalInterface in asInterface
        // find it again for callers in the same process.
        this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an cn.elreza.gamepad.virtual.IOnPlayerListenerAidl interface,
     * generating a proxy if needed.
     */
    public static cn.elreza.gamepad.virtual.IOnPlayerListenerAidl asInterface(android.os.IBinder obj) {
        if (obj == null) {
            return null;
        }
        android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        // A binder in the same process hands back the object itself, so calls skip marshalling;
        // otherwise the binder is wrapped in a new proxy on every call.
        if (((iin != null) && (iin instanceof cn.elreza.gamepad.virtual.IOnPlayerListenerAidl))) {
            return ((cn.elreza.gamepad.virtual.IOnPlayerListenerAidl) iin);
        }
        return new IOnPlayerListenerAidlProxy(obj);
    }

    @Override
    public android.os.IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
        switch (code) {
            // Answers the standard interface query with DESCRIPTOR, so a client can learn which
            // interface this binder implements.
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_OnPlayerEnter: {
                // Throws a SecurityException if the caller wrote a different interface token,
                // which rejects a Parcel meant for another interface before any argument is read.
                data.enforceInterface(DESCRIPTOR);
                cn.elreza.gamepad.bean.Player _arg0;
                // Each nullable argument is preceded by an int flag. A 0 means the caller sent
                // null and nothing follows; any other value means a Player body follows. The reads
                // must stay in the order the caller wrote them.
                if ((0 != data.readInt())) {
                    _arg0 = cn.elreza.gamepad.bean.Player.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }
                this.OnPlayerEnter(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_OnPlayerExit: {
                data.enforceInterface(DESCRIPTOR);
                cn.elreza.gamepad.bean.Player _arg0;
                if ((0 != data.readInt())) {
                    _arg0 = cn.elreza.gamepad.bean.Player.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }
                this.OnPlayerExit(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onPlayerMotionEvent: {
                data.enforceInterface(DESCRIPTOR);
                cn.elreza.gamepad.bean.Player _arg0;
                if ((0 != data.readInt())) {
                    _arg0 = cn.elreza.gamepad.bean.Player.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }
                android.view.MotionEvent _arg1;
                // The second flag is read only after the whole Player has been consumed; for
                // example, a null player with a present event arrives as 0, then 1 followed by the
                // MotionEvent.
                if ((0 != data.readInt())) {
                    _arg1 = android.view.MotionEvent.CREATOR.createFromParcel(data);
                } else {
                    _arg1 = null;
                }
                boolean _result = this.onPlayerMotionEvent(_arg0, _arg1);
                reply.writeNoException();
                // The boolean result travels as an int after the no-exception marker, 1 for true
                // and 0 for false.
                reply.writeInt(((_result) ? (1) : (0)));
                return true;
            }
            case TRANSACTION_onPlayerKeyEvent: {
                data.enforceInterface(DESCRIPTOR);
                cn.elreza.gamepad.bean.Player _arg0;
                if ((0 != data.readInt())) {
                    _arg0 = cn.elreza.gamepad.bean.Player.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }
                android.view.KeyEvent _arg1;
                if ((0 != data.readInt())) {
                    _arg1 = android.view.KeyEvent.CREATOR.createFromParcel(data);
                } else {
                    _arg1 = null;
                }
                boolean _result = this.onPlayerKeyEvent(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(((_result) ? (1) : (0)));
                return true;
            }
        }
        return super.onTransact(code, data, reply, flags);
    }

    /**
     * Codes count up from FIRST_CALL_TRANSACTION, which is 1, so this set runs from 1 to 4;
     * onPlayerMotionEvent, for instance, is 1 + 2 = 3.
     */
    static final int TRANSACTION_OnPlayerEnter = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_OnPlayerExit = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_onPlayerMotionEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_onPlayerKeyEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
}
