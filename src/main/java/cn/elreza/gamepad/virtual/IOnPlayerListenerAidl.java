/*
 * Declares the four callbacks the stub dispatches: two take only a Player and return nothing, and
 * two take a Player with a MotionEvent or KeyEvent and return a boolean to the caller.
 */
package cn.elreza.gamepad.virtual;

public interface IOnPlayerListenerAidl extends android.os.IInterface {
    public boolean onPlayerKeyEvent(cn.elreza.gamepad.bean.Player player, android.view.KeyEvent event) throws android.os.RemoteException;

    public boolean onPlayerMotionEvent(cn.elreza.gamepad.bean.Player player, android.view.MotionEvent event) throws android.os.RemoteException;

    public void OnPlayerExit(cn.elreza.gamepad.bean.Player player) throws android.os.RemoteException;

    public void OnPlayerEnter(cn.elreza.gamepad.bean.Player player) throws android.os.RemoteException;
}
