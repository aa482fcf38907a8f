/*
 * Shows a "ready for game" tip, takes the launch parameters from the starting intent and frees
 * memory on a background thread before handing off to an emulator or battle-preparation screen.
 * onCreate fills the fields that launchGame later reads, sets memoryCleaner and only then starts
 * MemoryCleanThread. cleanMemory kills other packages' background processes and runs up to two
 * native clean rounds, then calls memoryCleaner.onComplete if it is still set. launchGame picks
 * the target activity from the game type or the battle group type, forwards the stored extras and
 * finishes this activity. Unsupported types show a toast and finish later.
 */
package cn.elreza.tv.gamebox;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.Formatter;

import cn.elreza.ko.core.R;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.IntentExtras;
import cn.elreza.ko.tv.data.RomPathManager;
import cn.elreza.ko.tv.data2.PspServerEntry;
import cn.elreza.ko.tv.cache.MemoryUtils;
import cn.elreza.ko.tv.emu.FbaMainActivity;
import cn.elreza.ko.tv.emu.bnet.BNetPrepareActivity;
import cn.elreza.ko.tv.emu.bnet.BNetStageModePrepareActivity;
import cn.elreza.ko.tv.emu.bnet.BNetTwoManStageModePrepareActivity;
import cn.elreza.ko.tv.emu.bnet.PspBNetActivity;
import cn.elreza.ko.tv.emu.teaching.FbaNoviceTeachingActivity;
import cn.elreza.ko.tv.misc.ExtraKeys;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.ko.widget.text.MagicTextView;
import cn.elreza.tv.gamebox.jni.JNIGameHelper;

import com.calvilio.user.sdk.bean.UserInfoEntry;

import java.io.File;
import java.util.List;

public class MemoryCleanActivity extends Activity {
    static final Logger logger = Logger.getLogger(MemoryCleanActivity.class);
    private MagicTextView tipsView;
    GameInfo gameInfo;
    UserInfoEntry userInfo;
    /**
     * Defaults to 4 when the extra is absent, and is forwarded unchanged under startGameFromKey to
     * the arcade screens.
     */
    int playerCount;
    boolean fromBattle;
    boolean displayCharacterTable = false;
    int singleGameType;
    boolean fromExternLaunch = false;
    int extraGameType = 1;
    PspServerEntry serverEntry;
    private Thread cleanThread;
    /**
     * Set in onCreate before the clean thread starts and set to null in onDestroy, so a clean that
     * completes after destruction skips the callback.
     */
    CleanCallback memoryCleaner;

    /**
     * Does nothing, and does not finish, when gameInfo is null. Otherwise it builds one intent and
     * then either starts it and finishes, or reports the game as unsupported.
     */
    static void launchGame(MemoryCleanActivity activity) {
        if (activity.gameInfo != null) {
            // Type 0 is rewritten to 5 on the shared gameInfo, so an untyped game takes the arcade
            // branch and is forwarded with type 5.
            if (activity.gameInfo.type == 0) {
                activity.gameInfo.type = 5;
            }
            int gameType = activity.gameInfo.type;
            Intent intent = null;
            if (!activity.fromBattle) {
                RomPathManager.getInstance(activity);
                String mainPath = RomPathManager.getEmuRootPath(activity, gameType);
                new StringBuilder("gameType ").append(gameType).append(", filePath ").append(activity.gameInfo.filePath)
                        .append(", fileName ").append(activity.gameInfo.fileName).append(", mainPath ").append(mainPath);
                // The checked path is filePath joined with getDownloadFileName(), not fileName.
                // For example, "/sd/roms" and "kof.zip" give "/sd/roms/kof.zip".
                String gameFilePath = activity.gameInfo.filePath + File.separator + activity.gameInfo.getDownloadFileName();
                File file = new File(gameFilePath);
                // A missing ROM ends the flow here with a toast and finish, so no intent is built.
                if (!file.exists()) {
                    new StringBuilder("game file:").append(file.getAbsoluteFile()).append(" does not exits!");
                    ToastUtils.showToast(activity, R.string.ko_no_game_file);
                    activity.finish();
                    return;
                }
                switch (gameType) {
                    // arcade (FBA) games
                    case 5:
                        {
                            // single game type 5 starts the novice teaching mode
                            if (activity.singleGameType == 5) {
                                intent = new Intent(activity, FbaNoviceTeachingActivity.class);
                            } else {
                                intent = new Intent(activity, FbaMainActivity.class);
                            }
                            // Arcade screens receive the root path with a trailing separator. The
                            // PSP branch below passes it without one.
                            intent.putExtra(IntentExtras.gameSupportPathKey, mainPath.concat(File.separator));
                            intent.putExtra("single_game_type", activity.singleGameType);
                            intent.putExtra(ExtraKeys.startGameFromKey, activity.playerCount);
                            intent.putExtra("extra_single_game_type", activity.extraGameType);
                            break;
                        }
                    // PSP games
                    case 6:
                        {
                            intent = new Intent(activity, PspBNetActivity.class);
                            intent.putExtra(IntentExtras.gameSupportPathKey, mainPath);
                            intent.putExtra("psp_server_entry", activity.serverEntry);
                            intent.putExtra("psp_user_info_entry", activity.userInfo);
                            break;
                        }
                    // Any other type leaves intent null, which leads to the unsupported-game toast
                    // below.
                    default:
                        break;
                }
            } else {
                // Battle launches skip the ROM file check. The group type of the game id selects
                // the screen: 1 is stage mode, 2 is two-man stage mode, and any other value is the
                // general preparation screen.
                int battleGameType = cn.elreza.ko.tv.novice.GameInfo.getGroupType(activity.gameInfo.id);
                if (battleGameType == 1) {
                    intent = new Intent(activity, BNetStageModePrepareActivity.class);
                } else if (battleGameType == 2) {
                    intent = new Intent(activity, BNetTwoManStageModePrepareActivity.class);
                } else {
                    intent = new Intent(activity, BNetPrepareActivity.class);
                }
                logger.dd("FromBattle GameID[%d],  BattleGameType=%d", activity.gameInfo.id, battleGameType);
            }
            // These extras are added for every target, including gameInfo with any type rewrite
            // from above.
            if (intent != null) {
                intent.putExtra("is_from_extern_Launch", activity.fromExternLaunch);
                intent.putExtra("is_display_character_table", activity.displayCharacterTable);
                intent.putExtra(IntentExtras.gameKey, activity.gameInfo);
                activity.startActivity(intent);
                new StringBuilder("mIsDisplayCharacterTable = ").append(activity.displayCharacterTable);
                new StringBuilder("startActivity: ").append(intent);
                activity.finish();
            } else {
                ToastUtils.showToast(activity, R.string.ko_not_support_game);
                // Instead of finishing at once, FinishRunnable is posted to run 4000 ms later.
                new Handler().postDelayed(new FinishRunnable(activity), 4000L);
            }
        }
    }

    /**
     * Kills background processes for every running process name except this app's package. It then
     * repeats native cleaning while available memory is below the threshold, and finally notifies
     * memoryCleaner.
     */
    static void cleanMemory(MemoryCleanActivity activity) {
        int round = 0;
        new MemoryUtils();
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        // A null process list counts as zero processes, so the kill loop is skipped.
        int processCount = runningAppProcesses == null ? 0 : runningAppProcesses.size();
        for (int i = 0; i < processCount; i++) {
            String processName = runningAppProcesses.get(i).processName;
            if (!TextUtils.isEmpty(processName) && !activity.getApplicationInfo().packageName.equals(processName)) {
                activityManager.killBackgroundProcesses(processName);
            }
        }
        // at most two rounds while less than 170 MB are available
        for (; MemoryUtils.getMemoryInfo(activity).availMem < 178257920L && round < 2; round++) {
            // Requests the shortfall in MB below 170. For example, 120 MB available gives 170 -
            // 120 = 50. Each round cleans for one second, stops, and re-reads availMem, so the
            // loop ends early once the threshold is met.
            JNIGameHelper.memoryClean(170 - (int) (MemoryUtils.getMemoryInfo(activity).availMem / 1024L / 1024L));
            new StringBuilder("AvailMemory:")
                    .append(Formatter.formatFileSize(activity, MemoryUtils.getMemoryInfo(activity).availMem)).append("/")
                    .append(Formatter.formatFileSize(activity, MemoryUtils.readTotalMemory()));
            try {
                Thread.sleep(1000L);
            } catch (Exception e) {
                e.printStackTrace();
            }
            JNIGameHelper.stopMemoryClean();
        }
        // Reading the field once into a local means a null written by onDestroy between the check
        // and the call cannot cause a NullPointerException here.
        CleanCallback cleaner = activity.memoryCleaner;
        if (cleaner != null) {
            cleaner.onComplete();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko_memory_clean_activity);
        tipsView = (MagicTextView) findViewById(R.id.ko_memory_clean_tips);
        tipsView.setText(getString(R.string.ko_ready_for_game));

        final Intent intent = getIntent();
        try{
            // An unreadable extra leaves gameInfo null. launchGame then does nothing for it.
            gameInfo = (GameInfo) intent.getSerializableExtra(ExtraKeys.baseKeyA);
        } catch (Exception e){
            e.printStackTrace();
            gameInfo  = null;
        }
        fromBattle = intent.getBooleanExtra("is_from_battle", false);
        playerCount = intent.getIntExtra(ExtraKeys.startGameFromKey, 4);

        displayCharacterTable = intent.getBooleanExtra("is_display_character_table", false);

        singleGameType = intent.getIntExtra("single_game_type", 0);

        fromExternLaunch = intent.getBooleanExtra("is_from_extern_Launch", false);
        extraGameType = intent.getIntExtra("extra_single_game_type", 1);

        userInfo = (UserInfoEntry)intent.getSerializableExtra("psp_user_info_entry");
        serverEntry = (PspServerEntry)intent.getSerializableExtra("psp_server_entry");

        // The callback must be set before the thread starts so cleanMemory finds it.
        memoryCleaner = new CleanCallbackImpl(this);
        cleanThread = new MemoryCleanThread(this);
        cleanThread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Outside plugin mode, destroying this activity ends the whole process, so clearing
        // memoryCleaner only takes effect when running as a plugin.
        if(!AppUtils.IS_APP_AS_PLUGIN){
            System.exit(0);
        }
        this.memoryCleaner = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
