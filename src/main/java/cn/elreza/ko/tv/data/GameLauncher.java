/*
 * Entry points for installing, launching and starting games. Type 7 games, and type 8 in
 * startGameFromBattle, bypass the prepare screen: launchGame checks installation, reports the
 * launch, requests the game's category task and starts the game, or installs it when missing.
 * Every other type opens GamePrepareActivity, with the start source and options passed as intent
 * extras that differ per entry point. startGameWithIntent also keeps the last started game name in
 * a static field, to broadcast a quit action and start the emulator manager when the game changes.
 */
package cn.elreza.ko.tv.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.elreza.emulator.EmulatorManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.game.config.FileItem;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.report.ReportEvent;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.task.TaskManager;
import cn.elreza.ko.tv.analytics.UserEvents;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.misc.ExtraKeys;
import cn.elreza.ko.util.ApkUtils;
import cn.elreza.ko.util.DeviceUtils;
import cn.elreza.ko.util.FileSystemUtils;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.tv.gamebox.GamePrepareActivity;

import java.io.File;

public class GameLauncher {

    private static final Logger logger = Logger.getLogger(GameLauncher.class);

    /**
     * When filePath is unset, fills it from the roms directory for the game's type, which changes
     * the passed object. It then installs filePath + separator + fileName, either as a plugin or
     * as a regular package.
     */
    public static void installGame(Activity activity, GameInfo gameInfo) {
        if (gameInfo.filePath == null) {
            gameInfo.filePath = RomPathManager.getInstance(activity).getRomsPath(activity, gameInfo.type);
        }

        StringBuffer sb = new StringBuffer(gameInfo.filePath);
        sb.append(File.separator).append(gameInfo.fileName);
        String filePath = sb.toString();
        if (gameInfo.isPlugin) {
            cn.elreza.ko.util.ApkUtils.installPlugin(activity, filePath);
        } else {
            cn.elreza.ko.util.ApkUtils.install(activity, filePath);
        }
    }

    /**
     * An installed game is reported and its category task requested before launch. A regular
     * package with no launcher intent is started through launchHiddenApp instead. A missing game
     * is installed rather than launched, and no report is sent.
     */
    public static void launchGame(Activity activity, GameInfo gameInfo, boolean hasPlayedAuto) {
        String packageName = gameInfo.getPackageName();
        if (!gameInfo.isPlugin) {
            boolean installed = cn.elreza.ko.util.ApkUtils.isInstalled(activity, packageName);
            if (installed) {
                reportLaunch(activity, gameInfo, hasPlayedAuto);
                Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
                if (intent != null) {
                    TaskManager.getInstance().requestCategoryTask(gameInfo.id);
                    cn.elreza.ko.util.ApkUtils.launch(activity, packageName);
                } else {
                    TaskManager.getInstance().requestCategoryTask(gameInfo.id);
                    ApkUtils.launchHiddenApp(activity, packageName);
                }
            } else {
                installGame(activity, gameInfo);
            }
        } else {
            boolean installed = cn.elreza.ko.util.ApkUtils.isPluginInstalled(activity, packageName);
            if (installed) {
                reportLaunch(activity, gameInfo, hasPlayedAuto);
                TaskManager.getInstance().requestCategoryTask(gameInfo.id);
                cn.elreza.ko.util.ApkUtils.launchPlugin(activity, packageName);
            } else {
                installGame(activity, gameInfo);
            }
        }
    }

    /**
     * The start source is written after the caller's extras are copied, so it is always 7, even if
     * the given intent carried another value.
     */
    public static final void startPrepareActivity(final Context context, Intent intent) {
        Intent prepareIntent = new Intent(context, GamePrepareActivity.class);
        if (intent != null) {
            prepareIntent.putExtras(intent);
        }
        prepareIntent.putExtra(ExtraKeys.startGameFromKey, 7);
        context.startActivity(prepareIntent);
    }

    /**
     * Type 7 launches the package directly and shows the no-game-file toast on failure. Other
     * types open GamePrepareActivity in a new task, which Android requires when context is not an
     * Activity.
     */
    public static final void startGameWithIntent(Context context, GameInfo gameInfo, int gameFromIndex, Intent extraIntent) {
        if (gameInfo != null) {
            // The quit broadcast and the emulator start happen only when the name differs from the
            // previous call, including the first call, when lastGameName is null. Repeating the
            // same game skips both.
            if (!TextUtils.equals(lastGameName, gameInfo.name)) {
                lastGameName = gameInfo.name;
                Intent quitIntent = new Intent();
                quitIntent.setAction("cn.elreza.ko.tv.receivers.VGPPspQuitReceiver");
                context.sendBroadcast(quitIntent);
                EmulatorManager.getInstance().start();
            }
            if (gameInfo.type == 7) {
                String packageName = gameInfo.getPackageName();
                boolean successed = true;
                if (!TextUtils.isEmpty(packageName)) {
                    // successed holds the negation of launch's result. It is therefore true when
                    // the package name is empty or the launch failed, and in both cases the toast
                    // below is shown.
                    successed = !cn.elreza.ko.util.ApkUtils.launch(context, packageName);
                }
                if (successed) {
                    ToastUtils.showToast(context, R.string.ko_no_game_file);
                }
            } else {
                Intent intent = new Intent(context, GamePrepareActivity.class);
                if (extraIntent != null) {
                    // Caller extras are copied first, so the game and start source written next
                    // override any keys with the same names.
                    intent.putExtras(extraIntent);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(ExtraKeys.baseKeyA, gameInfo);
                intent.putExtra(ExtraKeys.startGameFromKey, gameFromIndex);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Shared across all calls and threads without synchronization. Only startGameWithIntent reads
     * or writes it.
     */
    private static String lastGameName;

    /**
     * A game that is not type 7 opens GamePrepareActivity with source 13, not from battle and
     * single game type 5, through the activity's blurred start.
     */
    public static final void startGame(KoCoreBaseActivity activity, GameInfo gameInfo) {
        if (gameInfo != null) {
            if (gameInfo.type == 7) {
                launchGame(activity, gameInfo, false); // 默认传false
            } else {
                Intent intent = new Intent(activity, GamePrepareActivity.class);
                intent.putExtra(ExtraKeys.baseKeyA, gameInfo);
                intent.putExtra(ExtraKeys.startGameFromKey, 13);
                intent.putExtra("is_from_battle", false);
                intent.putExtra("single_game_type", 5);
                activity.startActivityWithBlur(intent);
            }
        }
    }

    /**
     * Requests the category task here, then delegates with isPKBefore false. For an installed type
     * 7 or 8 game, launchGame requests it again.
     */
    public static final void startGameInMode(KoCoreBaseActivity activity, GameInfo gameInfo, int mode) {
        TaskManager.getInstance().requestCategoryTask(gameInfo.id);
        startGameFromBattle(activity, gameInfo, mode, false);
    }

    /**
     * Unlike the other entry points, type 8 also goes to launchGame. The prepare screen is opened
     * with plain startActivity and without single_game_type.
     */
    public static final void startGameFromBattle(KoCoreBaseActivity activity, GameInfo gameInfo, int mode, boolean isPKBefore) {
        if (gameInfo != null) {
            if (gameInfo.type == 7 || gameInfo.type == 8) {
                launchGame(activity, gameInfo, false); // 默认传false
            } else {
                Intent intent = new Intent(activity, GamePrepareActivity.class);
                intent.putExtra(ExtraKeys.baseKeyA, gameInfo);
                intent.putExtra(ExtraKeys.startGameFromKey, mode);
                intent.putExtra("is_from_battle", isPKBefore);
                activity.startActivity(intent);
            }
        }
    }


    /**
     * Passes the caller's gameType as single_game_type and asks the prepare screen to show the
     * character table.
     */
    public static final void startGameWithType(KoCoreBaseActivity activity, GameInfo gameInfo, int mode, int gameType) {
        if (gameInfo != null) {
            if (gameInfo.type == 7) {
                launchGame(activity, gameInfo, false); // 默认传false
            } else {
                Intent intent = new Intent(activity, GamePrepareActivity.class);
                intent.putExtra(ExtraKeys.baseKeyA, gameInfo);
                intent.putExtra(ExtraKeys.startGameFromKey, mode);
                intent.putExtra("is_from_battle", false);
                intent.putExtra("single_game_type", gameType);
                intent.putExtra("is_display_character_table", true);
                activity.startActivityWithBlur(intent);
            }
        }
    }

    /**
     * Builds a GameInfo from a local file. name and nameEn are the md5 field with every occurrence
     * of the extension of fileItem.name removed, filePath is fileItem.name and fileName is the md5
     * field. The FileItem itself also travels under baseKeyB, with start source 5.
     */
    public static final void launchGameFromFile(KoCoreBaseActivity activity, FileItem fileItem) {
        if (fileItem != null) {
            GameInfo gameInfo = new GameInfo();
            gameInfo.type = fileItem.itemType;
            gameInfo.name = fileItem.md5.replace(FileSystemUtils.getExtension(fileItem.name), "");
            gameInfo.nameEn = gameInfo.name;
            gameInfo.filePath = fileItem.name;
            gameInfo.fileName = fileItem.md5;
            gameInfo.fileSize = fileItem.size;

            Intent intent = new Intent(activity, GamePrepareActivity.class);
            intent.putExtra(ExtraKeys.baseKeyA, gameInfo);
            intent.putExtra(ExtraKeys.baseKeyB, fileItem);
            intent.putExtra(ExtraKeys.startGameFromKey, 5);
            activity.startActivityWithBlur(intent);
        }
    }

    /**
     * Sends the launch statistic for event 14, with the device UDID under mac, the game id,
     * whether the game is a plugin and whether it was auto-launched.
     */
    private static void reportLaunch(Activity activity, GameInfo game, boolean hasPlayedAuto) {
        ReportEvent reportEvent = new ReportEvent();
        reportEvent.setEventId(UserEvents.getEventName(14));
        reportEvent.addParam("post", "game_controlbool");
        String mac = DeviceUtils.getUDID(activity);
        reportEvent.addParam("mac", mac);
        reportEvent.putParam("gameid", String.valueOf(game.id));
        reportEvent.addParam("isPlugin", String.valueOf(game.isPlugin));
        reportEvent.addParam("autoLaunch", String.valueOf(hasPlayedAuto));
        StatReporter.report(activity, reportEvent);
    }

    /**
     * Uses the same prepare-screen setup as startGameWithType, but with fixed source 11 and single
     * game type 3, and adds the caller's extraType.
     */
    public static final void startGameWithExtraType(KoCoreBaseActivity activity, GameInfo gameInfo, int extraType) {
        if (gameInfo != null) {
            if (gameInfo.type == 7) {
                launchGame(activity, gameInfo, false); // 默认传false
            } else {
                Intent intent = new Intent(activity, GamePrepareActivity.class);
                intent.putExtra(ExtraKeys.baseKeyA, gameInfo);
                intent.putExtra(ExtraKeys.startGameFromKey, 11);
                intent.putExtra("is_from_battle", false);
                intent.putExtra("single_game_type", 3);
                intent.putExtra("is_display_character_table", true);
                intent.putExtra("extra_single_game_type", extraType);
                activity.startActivityWithBlur(intent);
            }
        }
    }
}
