/*
 * Handles game messages on this handler's Looper thread. Message 1 carries a GameSummary, which is
 * copied into a new GameInfo and either merged into an existing game with the same package or
 * added as a new game. Message 2 carries a ready GameInfo that is passed to
 * KoGameManager.addLocalGame. Any other message code is ignored.
 */
package cn.elreza.ko.game;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.elreza.ko.arena2.StorageInfo;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.game.config.GameSummary;
import cn.elreza.ko.managers.StoragePathHelper;
import cn.elreza.ko.util.FileSystemBasicUtils;

import java.io.File;

/**
 * Handler to handle game state change message,
 * add or remove message.
 *
 *
 */
final class LocalGameScanHandler extends Handler {

    final KoGameManager gameCenter;

    /**
     * The implicit no-argument Handler constructor binds this handler to the constructing thread's
     * Looper.
     */
    public LocalGameScanHandler(KoGameManager gameCenter) {
        this.gameCenter = gameCenter;
    }

    @Override
    public final void handleMessage(Message msg) {
        Object obj = msg.obj;
        KoGameManager.logger.d("ScanLocalGamesHandler msg.what:" + msg.what);
        switch (msg.what) {
            case 1: {
                if (obj instanceof GameSummary) {
                    KoGameManager manager = gameCenter;
                    GameSummary summary = (GameSummary)obj;
                    GameInfo game = new GameInfo();
                    game.packageName = summary.packageName;
                    game.id = summary.gameId.getValue();
                    game.name = summary.gameName;
                    game.fileName = summary.fileName;
                    game.type = summary.gameType.getValue();
                    game.iconUrl = summary.icon;
                    game.versionCode = summary.versionCode.getValue();
                    game.versionName = summary.versionName;
                    game.description = summary.description;
                    game.fileUrl = summary.fileUrl;
                    game.fileSize = summary.fileSize.getValue();
                    game.fileCid = summary.fileCid;
                    KoGameManager.logger.d("addLocalGame:" + game.toString());
                    // A game already known by package is not added again; only its status may
                    // change.
                    GameInfo existing = manager.getGameByPackage(game.getPackageName());
                    if (existing != null) {
                        // A game already at status 4 or 5 is left untouched. Otherwise it moves to
                        // 4, which is persisted with a fresh last-play time and then dispatched.
                        if (existing.status == 5 || existing.status == 4) {
                            break;
                        }
                        existing.status = 4;
                        manager.updateGameStatus(existing.id, 4);
                        manager.updateLastPlayTime(existing, System.currentTimeMillis());
                        manager.dispatchStatusChange(existing, existing.status);
                        break;
                    }
                    // A new game that isChecked as special is not added at all. Every other new
                    // game starts at status 4.
                    if (!KoGameManager.isSpecialGame(game)) {
                        game.status = 4;
                        StoragePathHelper pathHelper = StoragePathHelper.getInstance(manager.context);
                        Context context = manager.context;
                        int type = game.type;
                        StorageInfo storage = pathHelper.getSelectedStorage(context);
                        // rom directory of the game type on the default storage
                        String romPath;
                        if (storage != null) {
                            // The path is built as storage path, separator, root directory name,
                            // emulator directory for the type, then "/roms". For example, with
                            // storage "/mnt/usb", root "R" and emulator directory "E", the result
                            // is "/mnt/usb/RE/roms", because no separator is added between the
                            // root and emulator parts.
                            StringBuilder builder = new StringBuilder(storage.path);
                            builder.append(File.separator)
                                    .append(FileSystemBasicUtils.getKORootDirNameWithPidChannel())
                                    .append(StoragePathHelper.getEmulatorDir(type)).append("/roms");
                            romPath = builder.toString();
                        } else {
                            // With no selected storage, the game is still added, but its filePath
                            // is null.
                            romPath = null;
                        }
                        game.filePath = romPath;
                        manager.addGame(game);
                        manager.dispatchStatusChange(game, game.status);
                    }
                }
            }
            // Cases do not fall through; the breaks inside case 1 leave the switch entirely.
            break;
            case 2: {
                if (obj instanceof GameInfo) {
                    KoGameManager.addLocalGame(gameCenter, (GameInfo)obj);
                }
            }
            break;
        }
    }
}
