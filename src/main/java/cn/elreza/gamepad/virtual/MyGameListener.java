package cn.elreza.gamepad.virtual;

import cn.elreza.gamepad.server.GameListCallback;
import cn.elreza.gamepad.server.MGameSummary;

import java.util.List;

/**
 * Relays game-list requests and launch notifications to mBinder. Every failure is logged and
 * swallowed.
 */
final class MyGameListener implements GameListCallback {

    final IVGPSImp imp;

    MyGameListener(IVGPSImp imp) {
        this.imp = imp;
    }

    @Override
    public final List<MGameSummary> getGameList() {
        // Stays null when the binder call fails, so callers must accept a null list.
        List<MGameSummary> games = null;
        try {
            games = IVGPSImp.mBinder.onRequestMyGameList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return games;
    }

    @Override
    public final void notifyPlayerId(int playerId) {
        try {
            IVGPSImp.mBinder.startMyGameById(playerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void notifyPadConnected() {
        try {
            IVGPSImp.mBinder.startKoTvGamebox();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
