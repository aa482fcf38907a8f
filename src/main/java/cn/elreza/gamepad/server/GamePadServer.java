package cn.elreza.gamepad.server;

import android.os.Handler;

import cn.elreza.gamepad.GamePadManager;
import cn.elreza.gamepad.utils.Logger2;
import cn.elreza.gamepad.vo.GamePad;

import com.google.protobuf.ByteString;

import java.net.SocketAddress;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * A server emulates GamePad devices.
 *
 */
public class GamePadServer implements PacketHandler {
    public static final String TAG = GamePadServer.class.getSimpleName();

    public String hostId;
    public String hostName;
    private int sequenceNumber;
    public GameEnterInfo currentGame;
    public PadEventListener padEventListener;
    public PadListener padListener;
    public GameListCallback gameListCallback;

    private final LinkedList<OutgoingPacket> outgoingQueue;
    public Handler handler;
    public Thread thread;

    private GamePadServer() {
        this.sequenceNumber = 1;
        outgoingQueue = new LinkedList<OutgoingPacket>();
        SelectorHolder.getInstance().listener = this;
    }

    private static GamePadServer instance = null;

    public static synchronized GamePadServer getInstance() {
        if (instance == null) {
            instance = new GamePadServer();
        }
        return instance;
    }

    /**
     * 构造回应游戏信息
     */
    GameMessage buildGameInfoResponse(final GameEnterInfo game, int playerId) {
        GameMessage.Builder gameMessageBuilder = GameMessage.newBuilder();

        GameInfoMessage.Builder gimb = GameInfoMessage.newBuilder();
        String name = this.hostName;
        if (name == null) {
            throw new NullPointerException();
        }
        gimb.bitField |= 2;
        gimb.hostName = name;
        gimb.onChanged();
        String id = this.hostId;
        if (id == null) {
            throw new NullPointerException();
        }
        gimb.bitField |= 1;
        gimb.hostId = id;
        gimb.onChanged();
        gimb.setSequenceNumber(sequenceNumber);
        gimb.bitField |= 0x10;
        gimb.version = "1.2";
        gimb.onChanged();

        PlayerInfoMessage.Builder pimb = PlayerInfoMessage.newBuilder();
        String gameName = game.name;
        if (gameName == null) {
            throw new NullPointerException();
        }
        pimb.bitField |= 1;
        pimb.name = gameName;
        pimb.onChanged();
        pimb.setPlayerId(playerId);
        pimb.setIp(game.ip);
        pimb.setPort(game.port);
        pimb.setType(game.type);
        pimb.setCount(game.count);
        pimb.setStatus(game.status);

        PlayerInfoMessage playerInfo = pimb.build();
        if (gimb.playerInfoBuilder == null) {
            if (playerInfo == null) {
                throw new NullPointerException();
            }
            gimb.playerInfo = playerInfo;
            gimb.onChanged();
        } else {
            gimb.playerInfoBuilder.setMessage(playerInfo);
        }
        gimb.bitField |= 4;

        gameMessageBuilder.setType(4);
        GameInfoMessage gameInfo = gimb.build();
        if (gameMessageBuilder.gameInfoBuilder == null) {
            if (gameInfo == null) {
                throw new NullPointerException();
            }
            gameMessageBuilder.gameInfo = gameInfo;
            gameMessageBuilder.onChanged();
        } else {
            gameMessageBuilder.gameInfoBuilder.setMessage(gameInfo);
        }
        gameMessageBuilder.bitField |= 0x10;
        return gameMessageBuilder.build();
    }

    @Override
    public final void onMessage(final GameMessage msg, final SocketAddress address) {
        Logger2.log("" + msg.type + "socket address:" + address.toString());

        switch (msg.type) {
            case 1: { // server info request
                GameMessage.Builder gmb = GameMessage.newBuilder();

                ServerInfoMessage.Builder simb = ServerInfoMessage.newBuilder();
                String name = this.hostName;
                if (name == null) {
                    throw new NullPointerException();
                }
                simb.bitField |= 2;
                simb.hostName = name;
                simb.onChanged();
                String id = this.hostId;
                if (id == null) {
                    throw new NullPointerException();
                }
                simb.bitField |= 1;
                simb.hostId = id;
                simb.onChanged();

                gmb.setType(2);
                ServerInfoMessage serverInfo = simb.build();
                if (gmb.serverInfoBuilder == null) {
                    if (serverInfo == null) {
                        throw new NullPointerException();
                    }
                    gmb.serverInfo = serverInfo;
                    gmb.onChanged();
                } else {
                    gmb.serverInfoBuilder.setMessage(serverInfo);
                }
                gmb.bitField |= 4;

                GameMessage toSend = gmb.build();
                enqueue(new OutgoingPacket(toSend, address));
                break;
            }
            case 3: { // join
                GamePad gp = GamePadManager.getInstance().getVirtualGamePad(address.toString());
                if (gp != null) {
                    GameMessage toSend = buildGameInfoResponse(currentGame, gp.playerId);
                    enqueue(new OutgoingPacket(toSend, address));
                    touchPad(gp);
                } else {
                    ExtraFields extra = msg.extra;
                    if (extra != null) {
                        final PadInfo info = new PadInfo();
                        info.address = address;
                        // each field holds either a String or its UTF-8 bytes
                        Object rawName = extra.name;
                        String name;
                        if (rawName instanceof String) {
                            name = (String) rawName;
                        } else {
                            ByteString bytes = (ByteString) rawName;
                            name = bytes.toStringUtf8();
                            if (bytes.isValidUtf8()) {
                                extra.name = name;
                            }
                        }
                        info.name = name;
                        Object rawProduct = extra.product;
                        String product;
                        if (rawProduct instanceof String) {
                            product = (String) rawProduct;
                        } else {
                            ByteString bytes = (ByteString) rawProduct;
                            product = bytes.toStringUtf8();
                            if (bytes.isValidUtf8()) {
                                extra.product = product;
                            }
                        }
                        info.product = product;
                        Object rawVersion = extra.version;
                        String version;
                        if (rawVersion instanceof String) {
                            version = (String) rawVersion;
                        } else {
                            ByteString bytes = (ByteString) rawVersion;
                            version = bytes.toStringUtf8();
                            if (bytes.isValidUtf8()) {
                                extra.version = version;
                            }
                        }
                        info.version = version;
                        if (handler != null) {
                            handler.post(new VirtualPadRegistrar(this, info, address));
                        }
                    }
                }
                break;
            }

            case 5: { // exit
                if (msg.sync != null) {
                    GameMessage toSend = buildAckResponse();
                    enqueue(new OutgoingPacket(toSend, address));
                    removePad(address.toString());
                }
                break;
            }

            case 7: { // pad event
                // trace text, built but not logged
                new StringBuilder("Server: IGP.CMD_EVENT_REQ ").append(System.currentTimeMillis());

                GamePad gp = GamePadManager.getInstance().getVirtualGamePad(address.toString());
                PadEventMessage pem = msg.padEvent;
                if (pem != null && gp != null) {
                    KeyEventMapper kem = KeyEventMapper.fromEvent(pem);
                    if (padEventListener != null) {
                        padEventListener.onPadEvent(gp, kem);

                        String.format("event[eventtype:%d emutype:%d act:%d data:%x ax:%f ay:%f ]",
                                kem.eventType, kem.emuType, kem.action, kem.data, kem.axisX, kem.axisY);
                    }
                } else {
                    // ack for event
                    GameMessage toSend = buildAckResponse();
                    enqueue(new OutgoingPacket(toSend, address));
                }
                break;
            }
            case 8: { // game list request

                if (null != gameListCallback) {
                    List<MGameSummary> mGameSummaryList = gameListCallback.getGameList();

                    int pages = 4;
                    int pos = 0;
                    boolean isFirst = true;

                    int totalSize = mGameSummaryList.size();
                    for (int i = 0; i < totalSize; i++) {
                        pos += 1;
                        if (pos == pages) {
                            pos = 0;
                            if (isFirst) {
                                isFirst = false;

                                GameMessage toSend = buildGameListResponse(1,
                                        GameListJson.toJsonSlice(mGameSummaryList,
                                                i - pages + 1, pages));
                                enqueue(new OutgoingPacket(toSend, address));
                            } else {
                                GameMessage toSend = buildGameListResponse(2,
                                        GameListJson.toJsonSlice(mGameSummaryList,
                                                i - pages + 1, pages));
                                enqueue(new OutgoingPacket(toSend, address));
                            }
                        }

                    }

                    if (pos < pages) {
                        String retString = GameListJson.toJsonSlice(mGameSummaryList, totalSize - pos, pos);
                        GameMessage toSend;
                        if (totalSize < pages) {
                            toSend = buildGameListResponse(1, retString);
                        } else {
                            toSend = buildGameListResponse(2, retString);
                        }
                        enqueue(new OutgoingPacket(toSend, address));
                    }
                }

                break;
            }

            case 10: { // player id

                if (gameListCallback != null) {

                    int playerId = msg.playerInfo.playerId;
                    if (handler != null) {
                        handler.post(new PlayerIdNotifier(this, playerId));
                    }
                }

                break;
            }
        }
    }

    /**
     * Asks a new {@link OutgoingPacket} for sending to the clients. One game
     * message at once. Returns null if no messages.
     */
    @Override
    public final OutgoingPacket nextOutgoing() {
        return pollQueue();
    }

    @Override
    public final boolean hasOutgoing() {
        return !outgoingQueue.isEmpty();
    }

    /**
     * Enqueue a packet for the later delivery. Force to wake a selection
     * operation up in case of that the selection is blocking.
     */
    void enqueue(OutgoingPacket packet) {
        synchronized (outgoingQueue) {
            outgoingQueue.add(packet);

        }
        SelectorHolder.getInstance().selector.wakeup();
    }

    final String emptyString = "";

    /**
     * Removes the specified virtual pad from this server.
     */
    void removePad(String addressKey) {
        if (handler != null && padListener != null) {
            handler.post(new PadRemovalTask(this, addressKey));
        }
    }

    /**
     * Builds an ack response.
     */
    private GameMessage buildAckResponse() {
        GameMessage.Builder gmb = GameMessage.newBuilder();

        SyncMessage.Builder smb = SyncMessage.newBuilder();
        String id = this.hostId;
        if (id == null) {
            throw new NullPointerException();
        }
        smb.bitField |= 1;
        smb.hostId = id;
        smb.onChanged();
        smb.setMode(0);

        gmb.setType(6);
        SyncMessage sync = smb.build();
        if (gmb.syncBuilder == null) {
            if (sync == null) {
                throw new NullPointerException();
            }
            gmb.sync = sync;
            gmb.onChanged();
        } else {
            gmb.syncBuilder.setMessage(sync);
        }
        gmb.bitField |= 0x40;
        return gmb.build();
    }

    /**
     * Produces the next outgoing packet, returns null if no packets to return.
     */
    private OutgoingPacket pollQueue() {
        synchronized (outgoingQueue) {
            return outgoingQueue.poll();
        }

    }

    static void touchPad(GamePad gamePad) {
        if (gamePad != null) {
            gamePad.least = System.currentTimeMillis();
        }
    }

    private GameMessage buildGameListResponse(int page, String gameListJson) {
        GameListMessage.Builder glmb = GameListMessage.newBuilder();
        String id = this.hostId;
        if (id == null) {
            throw new NullPointerException();
        }
        glmb.bitField |= 1;
        glmb.hostId = id;
        glmb.onChanged();
        Logger2.log("buildResponseGameList() returnString = " + gameListJson);
        if (gameListJson == null) {
            throw new NullPointerException();
        }
        glmb.bitField |= 2;
        glmb.content = gameListJson;
        glmb.onChanged();

        glmb.setPage(page);

        GameMessage.Builder gmb = GameMessage.newBuilder();

        gmb.setType(9);
        GameListMessage gameList = glmb.build();
        if (gmb.gameListBuilder == null) {
            if (gameList == null) {
                throw new NullPointerException();
            }
            gmb.gameList = gameList;
            gmb.onChanged();
        } else {
            gmb.gameListBuilder.setMessage(gameList);
        }
        gmb.bitField |= 0x200;

        return gmb.build();
    }

    /**
     * Signals an update to the active game.
     */
    public final void broadcastGame(GameEnterInfo game) {
        currentGame = game;
        for (Map.Entry<String, GamePad> entry : GamePadManager.getInstance().getVirtualGamePads().entrySet()) {
            GamePad p = entry.getValue();
            GameMessage toSend = buildGameInfoResponse(game, p.playerId);

            Logger2.log("updateGame: " + game.name);
            enqueue(new OutgoingPacket(toSend, p.sAddress));
        }
    }
}
