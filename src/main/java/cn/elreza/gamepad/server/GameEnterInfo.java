package cn.elreza.gamepad.server;

/**
 * The game being played, as sent to the pads: its name, type and status (the game id while a game
 * runs, 9999 once it exited), and the ip, port and player count of a network game.
 */
public class GameEnterInfo {
    public String name = "";
    public String ip = "";
    public int port;
    public int type;
    public int count;
    public int status;
}
