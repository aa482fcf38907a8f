/*
 * Layout showing up to four player avatars and a caption for a RoundResult. The constructor
 * inflates the layout and sets fixed title and tip strings; updateBattleInfo then resets all four
 * avatars to the unknown drawable, loads each player's thumbnail with a fade-in, and writes the
 * first player's nickname into the count text, adding a formatted player count when there is more
 * than one player. setBattleInfo only stores the result without touching the views.
 */
package cn.elreza.ko.tv.arena.prologue;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.bnet.model.RoundResult;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.R;
import cn.elreza.ko.tv.animation.ImageUrlUtils;
import cn.elreza.ko.tv.views.OuterStrokeTextView;
import cn.elreza.ko.util.ImageUtils;

public class PlayerAvatarsView extends LinearLayout {

    private static final Logger logger = Logger.getLogger(PlayerAvatarsView.class);

    public void setBattleInfo(RoundResult battleInfo) {
        this.battleInfo = battleInfo;
    }

    private RoundResult battleInfo;
    private ImageView avatar0;
    private ImageView avatar1;
    private ImageView avatar2;
    private ImageView avatar3;
    private OuterStrokeTextView countText;
    private OuterStrokeTextView titleText;
    private OuterStrokeTextView footerText;
    /**
     * Set to the first player's nickname on each update, and cleared to an empty string whenever a
     * non-null result arrives.
     */
    private String nickName = null;

    public PlayerAvatarsView(Context context) {
        super(context);
        // In layout-editor previews inflation is skipped, so every view field stays null and
        // updateBattleInfo would throw there.
        if(isInEditMode()) {
            return;
        }
        LayoutInflater inflate = LayoutInflater.from(getContext());
        inflate.inflate(R.layout.player_avatars_view, this);
        avatar0 = (ImageView) this.findViewById(R.id.iv0);
        avatar1 = (ImageView) this.findViewById(R.id.iv1);
        avatar2 = (ImageView) this.findViewById(R.id.iv2);
        avatar3 = (ImageView) this.findViewById(R.id.iv3);
        countText = (OuterStrokeTextView) this.findViewById(R.id.battle_today_tv);
        titleText = (OuterStrokeTextView) this.findViewById(R.id.battle_title_tv);
        footerText = (OuterStrokeTextView) this.findViewById(R.id.tips);
        titleText.setText(getResources().getString(R.string.arena_prologue_today_boss_player_camp));
        footerText.setText(this.getResources().getString(R.string.arena_prologue_tip_boss_players_win));
    }



    /**
     * Does nothing for a null result; for a null or empty userList it stores the result and clears
     * nickName but leaves the avatars and texts showing the previous round.
     */
    public final void updateBattleInfo(RoundResult battleInfo) {
        if (battleInfo != null) {
            nickName = "";
            this.battleInfo = battleInfo;
            PlayerStats[] users = battleInfo.userList;
            if (users != null) {
                final int count = users.length;
                if (count > 0) {
                    // All four slots are reset first so avatars from an earlier, larger list do
                    // not linger; going from 4 players to 2 leaves slots 2 and 3 on the unknown
                    // drawable.
                    avatar0.setImageResource(R.drawable.ic_avatar_unknown);
                    avatar1.setImageResource(R.drawable.ic_avatar_unknown);
                    avatar2.setImageResource(R.drawable.ic_avatar_unknown);
                    avatar3.setImageResource(R.drawable.ic_avatar_unknown);
                    nickName = users[0].nickName;
                    // Only indices 0 to 3 have an avatar slot; later players fall through the
                    // switch unshown but still count toward the total below.
                    for(int i = 0;i < count;i++) {
                        String url = ImageUrlUtils.toThumbnailUrl(users[i].headUrl);
                        switch (i) {
                            case 0:
                                ImageUtils.getInstance().showImageFadeIn(ImageUrlUtils.toThumbnailUrl(url), avatar0, R.drawable.ic_avatar_unknown);
                                break;
                            case 1:
                                ImageUtils.getInstance().showImageFadeIn(ImageUrlUtils.toThumbnailUrl(url), avatar1, R.drawable.ic_avatar_unknown);
                                break;
                            case 2:
                                ImageUtils.getInstance().showImageFadeIn(ImageUrlUtils.toThumbnailUrl(url), avatar2, R.drawable.ic_avatar_unknown);
                                break;
                            case 3:
                                ImageUtils.getInstance().showImageFadeIn(ImageUrlUtils.toThumbnailUrl(url), avatar3, R.drawable.ic_avatar_unknown);
                                break;
                        }
                    }
                    // A single player shows just the nickname; with 6 players the count string is
                    // formatted with 6 and appended to the first nickname, even though only four
                    // avatars appear.
                    if (count == 1) {
                        countText.setText(nickName);
                    }else{
                        String ext = this.getResources().getString(R.string.arena_prologue_today_boss_champion_count);
                        // String.format uses the default locale, and the resource is expected to
                        // hold a placeholder that accepts an int.
                        ext = String.format(ext, count);
                        countText.setText(nickName + ext);
                    }
                }
            }
        }
    }
}
