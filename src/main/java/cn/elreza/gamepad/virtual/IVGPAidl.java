/*
 * Declares the calls IVGPAidl$Stub dispatches: adding and removing an IOnPlayerListenerAidl,
 * adding and removing an IOnVGPRequestDataListenerAidl, notifyGameEntered with a name and two
 * ints, and notifyGameExited with none. Each method may throw RemoteException when called through
 * a proxy.
 */
package cn.elreza.gamepad.virtual;

import android.os.RemoteException;

public interface IVGPAidl extends android.os.IInterface {
    public void registListener(cn.elreza.gamepad.virtual.IOnPlayerListenerAidl listener) throws android.os.RemoteException;

    public void unregistListrener(cn.elreza.gamepad.virtual.IOnPlayerListenerAidl listener) throws android.os.RemoteException;


    public void registVGPRequestDataListener(cn.elreza.gamepad.virtual.IOnVGPRequestDataListenerAidl listener) throws RemoteException;

    public void unregistVGPRequestDataListrener(cn.elreza.gamepad.virtual.IOnVGPRequestDataListenerAidl listener) throws android.os.RemoteException;

    public void notifyGameEntered(String name, int id, int type) throws RemoteException;

    public void notifyGameExited() throws RemoteException;
}
