/*
 * Fills the four result items from the room's scores and slides the panel in. It acts only while
 * the fragment is attached and the player is in a room with a known user id; otherwise the panel
 * stays invisible. Scores are gathered per seat, and a descending copy of them gives each seat its
 * rank. The own level goes to levelView. The slide-in set then hands off to PassOneSlideListener,
 * which continues the animation chain.
 */
package cn.elreza.ko.tv.fragments;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.model.PlayerRoundScore;
import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.core.R;

import android.util.SparseArray;

final class PassOneStartRunnable implements Runnable {
    final PassOneResultFragment fragment;

    PassOneStartRunnable(PassOneResultFragment fragment) {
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
            // Seats are looked up by keys from 1 upward, so slot i holds the player at key i + 1.
            // Scores come from scoreByUser, keyed by that player's user id.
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
                    // An empty seat counts as a zero score in the ranking.
                    playerScores[i] = 0;
                }
            }
            // sort a copy of the scores in descending order
            int[] scoreCopy = new int[playerScores.length];
            System.arraycopy(playerScores, 0, scoreCopy, 0, playerScores.length);
            // Swapping whenever an earlier entry is smaller leaves the copy in descending order,
            // so scores {30, 0, 50} become {50, 30, 0}.
            for (int i = 0; i < scoreCopy.length - 1; i++) {
                for (int j = i + 1; j < scoreCopy.length; j++) {
                    if (scoreCopy[i] < scoreCopy[j]) {
                        int t = scoreCopy[i];
                        scoreCopy[i] = scoreCopy[j];
                        scoreCopy[j] = t;
                    }
                }
            }

            // The level shown is the own user's scoreB, not one of the ranked scoreA values.
            int myLevel = scoreByUser.get(myUserId).scoreB.getValue();
            fragment.levelView.setNumber(myLevel);
            for (int i = 0; i < 4; i++) {
                PlayerStats player = players.get(i + 1);
                if (player != null) {
                    final PlayerRoundScore score = scoreByUser.get(player.userID.getValue());
                    int playerScore = score.scoreA.getValue();
                    // 1-based rank in the sorted scores, 0 when the player scored nothing
                    int rank = 0;
                    // The rank is the first position of the score in the sorted copy, plus one, so
                    // ties share the better rank. Scores 50, 50, 30 give ranks 1, 1, 3. A zero
                    // score keeps rank 0.
                    if (playerScore != 0) {
                        for (int j = 0; j < scoreCopy.length; j++) {
                            int rankScore = scoreCopy[j];
                            if (playerScore == rankScore) {
                                rank = j + 1;
                                break;
                            }
                        }
                    }
                    // Only rank 1 is flagged, so every player tied for the top score is flagged.
                    boolean isRank = rank == 1;
                    fragment.playerItemViews[i].bindWithIds(player, score, isRank,myUserId,me);
                }else{
                    // Seats with no player are bound with null data and no rank flag.
                    fragment.playerItemViews[i].bind(null, null,false);
                }
            }

            // Checked again because Fragment.getResources throws when the fragment has no
            // activity.
            if (fragment.getActivity() != null) {
                // The panel starts one panel height above its place and ends at the ko_dimen_f30px
                // offset, fading in over 450 ms. PassOneSlideListener then moves it from the
                // ko_dimen_30px offset to 0.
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
                set.setAnimationListener(new PassOneSlideListener(fragment));
                fragment.paramentLayout.startAnimation(set);
            }
        }
    }
}
