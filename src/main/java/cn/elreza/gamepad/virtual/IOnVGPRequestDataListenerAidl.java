/*
 * Declares three binder calls: onRequestMyGameList, which returns MGameSummary entries;
 * startMyGameById, which takes an int; and startKoTvGamebox, which takes nothing.
 */
package cn.elreza.gamepad.virtual;

import android.os.IInterface;
import android.os.RemoteException;

import cn.elreza.gamepad.server.MGameSummary;

import java.util.List;

public interface IOnVGPRequestDataListenerAidl extends IInterface {

    public void startMyGameById(int gameid) throws RemoteException;

    public List<MGameSummary> onRequestMyGameList() throws RemoteException;


    public void startKoTvGamebox() throws RemoteException;
}
