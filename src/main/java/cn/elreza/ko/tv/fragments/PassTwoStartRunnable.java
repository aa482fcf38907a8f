/*
 * Fills the two result items from the room's scores and slides the panel in, following the same
 * steps as the four-player start. Nothing happens unless the fragment is attached and the player
 * is in a room with a known user id. Only seats 1 and 2 get item views, but the ranking uses the
 * scores of seats 1 to players.size(). The slide-in set hands off to SlideInStartListener.
 */
package cn.elreza.ko.tv.fragments;

import android.util.SparseArray;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.model.PlayerRoundScore;
import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.core.R;

final class PassTwoStartRunnable implements Runnable {
    final PassTwoResultFragment fragment;

    PassTwoStartRunnable(PassTwoResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.isDetached() || fragment.getActivity() == null) {
            return;
        }
        boolean isInRoom = BattleNetManager.getInstance().isInRoom();
        PlayerStats myPlayer = BattleNetManager.getInstance().getMyBattlePlayer();
        if (isInRoom && myPlayer != null && myPlayer.userID != null) {
            // Slot i reads the player stored under key i + 1, and a missing seat scores 0.
            SparseArray<PlayerStats> players = BattleNetManager.getInstance().copyPlayerInfos();
            SparseArray<PlayerRoundScore> scoreByUser = BattleNetManager.getInstance().scoreByUser;
            int myUserId = myPlayer.userID.getValue();
            int me = BattleNetManager.getInstance().userId;
            int[] playerScores = new int[players.size()];
            for (int i = 0; i < players.size(); i++) {
                PlayerStats player = players.get(i + 1);
                if (player != null) {
                    final PlayerRoundScore score = scoreByUser.get(player.userID.getValue());
                    playerScores[i] = score.scoreA.getValue();
                } else {
                    playerScores[i] = 0;
                }
            }
            // sort a copy of the scores in descending order
            int[] scoreCopy = new int[playerScores.length];
            System.arraycopy(playerScores, 0, scoreCopy, 0, playerScores.length);
            // Pairwise swaps sort the copy in descending order, so {20, 70, 40} becomes {70, 40,
            // 20}.
            for (int i = 0; i < scoreCopy.length - 1; i++) {
                for (int j = i + 1; j < scoreCopy.length; j++) {
                    if (scoreCopy[i] < scoreCopy[j]) {
                        int t = scoreCopy[i];
                        scoreCopy[i] = scoreCopy[j];
                        scoreCopy[j] = t;
                    }
                }
            }

            // levelView shows the own user's scoreB, which is separate from the ranked scoreA
            // values.
            int myLevel = scoreByUser.get(myUserId).scoreB.getValue();
            fragment.levelView.setNumber(myLevel);
            // Only the first two seats have item views here.
            for (int i = 0; i < 2; i++) {
                PlayerStats player = players.get(i + 1);
                if (player != null) {
                    final PlayerRoundScore score = scoreByUser.get(player.userID.getValue());
                    int playerScore = score.scoreA.getValue();
                    // 1-based rank in the sorted scores, 0 when the player scored nothing
                    int rank = 0;
                    // A nonzero score takes its first matching position plus one. With scores 70,
                    // 70, 20, both top seats get rank 1 and the third gets 3. A zero score stays
                    // at rank 0.
                    if (playerScore != 0) {
                        for (int j = 0; j < scoreCopy.length; j++) {
                            int rankScore = scoreCopy[j];
                            if (playerScore == rankScore) {
                                rank = j + 1;
                                break;
                            }
                        }
                    }
                    // isRank is true for each seat tied at the top.
                    boolean isRank = rank == 1;
                    fragment.playerItemViews[i].bindWithIds(player, score, isRank, myUserId, me);
                } else {
                    // An empty slot is bound with nulls and no rank flag.
                    fragment.playerItemViews[i].bind(null, null, false);
                }
            }

            // The panel starts its own height above its place and ends at the ko_dimen_f30px
            // offset while fading in over 450 ms.
            final float offset = -fragment.paramentLayout.getHeight();
            float marginTop = fragment.getResources().getDimension(R.dimen.ko_dimen_f30px);
            Animation slideIn = new TranslateAnimation(0, 0, offset, marginTop);
            slideIn.setDuration(450L);

            Animation fadeIn = new AlphaAnimation(0, 1);
            fadeIn.setDuration(450L);

            AnimationSet set = new AnimationSet(true);
            set.addAnimation(slideIn);
            set.addAnimation(fadeIn);
            set.setRepeatCount(0);
            set.setRepeatMode(Animation.RESTART);
            set.setFillAfter(true);
            set.setAnimationListener(new SlideInStartListener(fragment));
            fragment.paramentLayout.startAnimation(set);
        }
    }
}
