/*
 * Shows the next broadcast entry each time the short timer fires, alternating between the battle
 * card (types 1 and 2) and the status view (type 3). Each pass first flips broadcastType, then
 * advances the matching index with wrap-around and hides the other view. If the chosen type has no
 * data, it hides that view, animates the placeholder and tries the other type in the same call.
 * When both are empty, it gives up until the next tick.
 */
package cn.elreza.ko.tv.arena.prologue;

import android.view.View;

import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.bnet.model.RoundResult;
import cn.elreza.ko.tv.animation.ImageUrlUtils;
import cn.elreza.ko.util.ImageUtils;

final class BroadcastRefreshRunnable implements Runnable {

    @Override
    public final void run() {
        // 当前类型没有数据时切换到另一类型，两类都没有数据时结束
        int emptyCount = 0;
        // The loop runs at most twice. The first empty type continues into the other one, and a
        // second empty type or any shown entry returns.
        while (true) {
            BroadcastFragment.logger.i("refreshBroadcastUI()  mCurrentBroadcastType -> " + fragment.broadcastType);
            switch (fragment.broadcastType) {
                case 1:
                case 2:
                    // The type is switched before the data check, so both the retry below and the
                    // next tick go to the status view.
                    fragment.broadcastType = 3;
                    if (fragment.battleInfos == null || fragment.battleInfos.length == 0) {
                        fragment.battleCardView.setVisibility(View.INVISIBLE);
                        fragment.placeholderView.startAnimation(fragment.showAnimation);
                        // Example: both arrays are empty and the run starts at type 2. This branch
                        // sets emptyCount to 1 and continues into case 3, which raises it to 2 and
                        // returns.
                        if (++emptyCount >= 2) {
                            return;
                        }
                        continue;
                    }
                    // The index is advanced before use, so after the callback resets it to 0, the
                    // first card shown is index 1. With 3 entries the order is 1, 2, 0, 1.
                    fragment.battleInfoIndex++;
                    if (fragment.battleInfoIndex >= fragment.battleInfos.length) {
                        fragment.battleInfoIndex = 0;
                    }

                    if (fragment.battleStatusView.getVisibility() == View.VISIBLE) {
                        fragment.battleStatusView.setVisibility(View.INVISIBLE);
                        fragment.battleStatusView.startAnimation(fragment.hideAnimation);
                    }
                    BattleSummaryView cardView = fragment.battleCardView;
                    RoundResult roundResult = fragment.battleInfos[fragment.battleInfoIndex];
                    if (roundResult != null) {
                        cardView.battleInfo = roundResult;
                        // A result with fewer than two users is stored as battleInfo, but the card
                        // keeps the texts, scores and avatars from the previous entry.
                        if (cardView.battleInfo != null && cardView.battleInfo.userList != null
                                && cardView.battleInfo.userList.length >= 2) {
                            // The first two users fill the left and right sides. scoreA goes to
                            // scoreView, scoreB goes to countView, and the avatars load from
                            // thumbnail URLs.
                            PlayerStats firstPlayer = cardView.battleInfo.userList[0];
                            PlayerStats secondPlayer = cardView.battleInfo.userList[1];
                            cardView.labelText.setText(firstPlayer.nickName);
                            cardView.valueText.setText(secondPlayer.nickName);
                            cardView.scoreView.setNumber(cardView.battleInfo.scoreA.getValue());
                            cardView.countView.setNumber(cardView.battleInfo.scoreB.getValue());
                            ImageUtils.getInstance().showImageFadeIn(ImageUrlUtils.toThumbnailUrl(firstPlayer.headUrl),
                                    cardView.leftAvatar, 2130837553);
                            ImageUtils.getInstance().showImageFadeIn(ImageUrlUtils.toThumbnailUrl(secondPlayer.headUrl),
                                    cardView.rightAvatar, 2130837553);
                        }
                    }
                    fragment.battleCardView.startAnimation(fragment.showAnimation);
                    fragment.battleCardView.setVisibility(View.VISIBLE);
                    break;

                case 3:
                    // Works like the card case: the next tick goes back to the battle card.
                    fragment.broadcastType = 2;
                    if (fragment.battleStatuses == null || fragment.battleStatuses.length == 0) {
                        fragment.battleStatusView.setVisibility(View.INVISIBLE);
                        fragment.placeholderView.startAnimation(fragment.showAnimation);
                        if (++emptyCount >= 2) {
                            return;
                        }
                        continue;
                    }
                    fragment.battleStatusIndex++;
                    if (fragment.battleStatusIndex >= fragment.battleStatuses.length) {
                        fragment.battleStatusIndex = 0;
                    }

                    if (fragment.battleCardView.getVisibility() == View.VISIBLE) {
                        fragment.battleCardView.startAnimation(fragment.hideAnimation);
                        fragment.battleCardView.setVisibility(View.INVISIBLE);
                    }
                    fragment.battleStatusView.updateBattleInfo(fragment.battleStatuses[fragment.battleStatusIndex]);
                    fragment.battleStatusView.startAnimation(fragment.showAnimation);
                    fragment.battleStatusView.setVisibility(View.VISIBLE);
                    break;

                // Any other broadcastType shows nothing and leaves the type unchanged.
                default:
                    break;
            }
            return;
        }
    }

    BroadcastRefreshRunnable(BroadcastFragment fragment) {
        this.fragment = fragment;
    }

    private final BroadcastFragment fragment;
}
