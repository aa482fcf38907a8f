/*
 * Routes stage-mode battle messages to the activity: search timeout, finishing the battle, room
 * events, loading views, leaving the room, forwarding key input to the emulator, and round
 * results. For result message 3008, arg1 carries a result code, arg2 an extra value, and obj an
 * int array of scores. Codes 1 and 2 pause emulation and submit a score; other codes build
 * per-player round scores for BattleNetManager and show a waiting state. The activity is weakly
 * held, and base handling always runs last.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;

import cn.elreza.emulator.EmulatorManager;
import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.model.PlayerRoundScore;
import cn.elreza.ko.bnet.model.PlayerStats;

import java.lang.ref.WeakReference;

final class FbaBNetStageModeHandler extends Handler {
    private WeakReference<FbaBNetStageModeActivity> activityRef;

    public FbaBNetStageModeHandler(FbaBNetStageModeActivity fbaBNetStageModeActivity) {
        this.activityRef = new WeakReference(fbaBNetStageModeActivity);
    }

    @Override
    public final void handleMessage(Message message) {
        FbaBNetStageModeActivity fbaBNetStageModeActivity = (FbaBNetStageModeActivity) this.activityRef.get();
        if (fbaBNetStageModeActivity != null) {
            switch (message.what) {
                case 2013:
                    FbaBNetStageModeActivity.showSearchTimeout(fbaBNetStageModeActivity);
                    break;
                case 3005:
                    fbaBNetStageModeActivity.finishBattle();
                    break;
                case 3006:
                    fbaBNetStageModeActivity.onRoomEvent();
                    break;
                case 3008:
                    // The scores array is indexed by a player's roundStatus minus one.
                    int result = message.arg1;
                    int resultExtra = message.arg2;
                    int[] scores = (int[]) message.obj;
                    // Results 1 and 2 are shown directly; any other result is first reported as round scores
                    if (result == 1 || result == 2) {
                        FbaBNetStageModeActivity.pauseEmulation();
                        // Result 2 is submitted as 0 and result 1 as itself. For example, result 2
                        // with extra 5 submits (0, 5, scores).
                        FbaBNetStageModeActivity.submitScore(fbaBNetStageModeActivity, 2 == result ? 0 : result, resultExtra, scores);
                        break;
                    }
                    SparseArray<PlayerStats> players = BattleNetManager.getInstance().playerInfos;
                    // Entries follow each player's position in playerInfos, and that position must
                    // stay below four. Positions with no player or a roundStatus of 0 stay null.
                    PlayerRoundScore[] roundScores = new PlayerRoundScore[4];
                    // When playerInfos is null, no scores are stored and no waiting state is
                    // shown.
                    if (players != null) {
                        int index = 0;
                        while (index < players.size()) {
                            PlayerStats player = players.valueAt(index);
                            // A player with roundStatus 2 reads scores[1], so the array must have
                            // at least as many entries as the highest roundStatus.
                            if (!(player == null || player.roundStatus == 0)) {
                                PlayerRoundScore roundScore = new PlayerRoundScore();
                                roundScore.scoreA.setValue(scores[player.roundStatus - 1]);
                                roundScore.status.setValue(result);
                                roundScore.ext0.setValue(resultExtra);
                                // The user id is copied only when the player has one; otherwise
                                // the round score keeps its default.
                                if (player.userID != null) {
                                    roundScore.userId.setValue(player.userID.getValue());
                                }
                                roundScores[index] = roundScore;
                            }
                            index++;
                        }
                        BattleNetManager battleNetManager = BattleNetManager.getInstance();
                        // The array is stored on the manager and then handed to setScores from
                        // that same field.
                        battleNetManager.roundScores = roundScores;
                        battleNetManager.setScores(battleNetManager.roundScores);
                        // Result 3 shows waiting state 3; every other result that is not 1 or 2
                        // shows state 2.
                        if (result == 3) {
                            fbaBNetStageModeActivity.showPlayerWaiting(3);
                            break;
                        }
                        fbaBNetStageModeActivity.showPlayerWaiting(2);
                        break;
                    }
                    break;
                case 3009:
                    fbaBNetStageModeActivity.exitRoomAndUnregister();
                    fbaBNetStageModeActivity.finish();
                    break;
                case 3011:
                    fbaBNetStageModeActivity.dismissLoading();
                    break;
                case 3021:
                    // arg1 is lowered by one before sendKey, so arg1 1 becomes 0. obj must be an
                    // Integer, or the cast throws.
                    EmulatorManager.getInstance().sendKey(message.arg1 - 1, message.arg2, ((Integer) message.obj).intValue());
                    break;
                case 3022:
                    fbaBNetStageModeActivity.showDefaultLoading();
                    break;
            }
        }
        // Base handling runs for every message, including those skipped because the activity is
        // gone.
        super.handleMessage(message);
    }
}
