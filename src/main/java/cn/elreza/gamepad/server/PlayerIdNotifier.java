package cn.elreza.gamepad.server;

final class PlayerIdNotifier implements Runnable {
    final GamePadServer server;
    private final int playerId;

    /**
     * Constructor.
     */
    PlayerIdNotifier(GamePadServer server, int id) {
        this.server = server;
        playerId = id;
    }

    @Override
    public final void run() {
        server.gameListCallback.notifyPlayerId(playerId);
    }
}
