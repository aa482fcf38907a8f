/*
 * Fills a layout of four avatar slots, a status image and a description text from a RoundResult.
 * setBroadcastInfo gives each player (up to four) a thumbnail avatar. It picks a finished or
 * playing icon from scoreB and builds the description from the first player's nickname plus a
 * formatted player count. setPlayerCount hides the last two slots for two-player views. The view
 * fields are only looked up outside edit mode, so both setters rely on init having inflated the
 * layout.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.bnet.model.RoundResult;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.animation.ApkResourceManager;
import cn.elreza.ko.tv.animation.ImageUrlUtils;
import cn.elreza.ko.widget.text.MagicTextView;

/**
 * 赛事
 */
public class LobbyLevelModeBroadcastView extends LinearLayout {
    private static final Logger logger = Logger.getLogger(LobbyLevelModeBroadcastView.class);
    /**
     * Reset to "" for every non-null result, then set to the first player's nickName; it starts
     * the description text.
     */
    private String firstNickname = null;
    private MagicTextView descText;

    private UserAvatarView player1Avatar;
    private UserAvatarView player2Avatar;
    private UserAvatarView player3Avatar;
    private UserAvatarView player4Avatar;

    private ImageView gameStatusImage;

    /**
     * The last non-null result passed to setBroadcastInfo; its scoreB decides which status icon is
     * shown.
     */
    private RoundResult roundResult;

    public LobbyLevelModeBroadcastView(Context context) {
        super(context);
        init(context);
    }

    public LobbyLevelModeBroadcastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LobbyLevelModeBroadcastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Layout previews skip inflation, so in edit mode every view field stays null.
        if (!isInEditMode()) {
            LayoutInflater.from(context).inflate(R.layout.ko_lobby_levelmode_broadcast_view, this);
            this.player1Avatar = (UserAvatarView) findViewById(R.id.ko_lobby_broadcast_iv_player1_avatar);
            this.player2Avatar = (UserAvatarView) findViewById(R.id.ko_lobby_broadcast_iv_player2_avatar);
            this.player3Avatar = (UserAvatarView) findViewById(R.id.ko_lobby_broadcast_iv_player3_avatar);
            this.player4Avatar = (UserAvatarView) findViewById(R.id.ko_lobby_broadcast_iv_player4_avatar);
            this.gameStatusImage = (ImageView) findViewById(R.id.ko_lobby_broadcast_iv_gamestatus);
            this.descText = (MagicTextView) findViewById(R.id.ko_lobby_broadcast_tv_player_desc);
            // All four slots share the same frame background key.
            this.player1Avatar.setPhoteFrameBg_apk("ko_avatar_bg");
            this.player2Avatar.setPhoteFrameBg_apk("ko_avatar_bg");
            this.player3Avatar.setPhoteFrameBg_apk("ko_avatar_bg");
            this.player4Avatar.setPhoteFrameBg_apk("ko_avatar_bg");
        }
    }

    /**
     * Only a count of exactly 2 changes anything: slots 3 and 4 become GONE. Other counts leave
     * visibility as it was and never show those slots again.
     */
    public final void setPlayerCount(int viewPlayerCount) {
        if (2 == viewPlayerCount) {
            this.player3Avatar.setVisibility(View.GONE);
            this.player4Avatar.setVisibility(View.GONE);
        }
    }

    /**
     * A null result changes nothing. A result with a null or empty userList still stores the
     * result and clears firstNickname, but leaves every child view as it was.
     */
    public final void setBroadcastInfo(RoundResult roundResult) {
        final int size;
        if (roundResult != null) {
            this.firstNickname = "";
            this.roundResult = roundResult;
            PlayerStats[] array = roundResult.userList;
            size = array == null ? 0 : array.length;
            if (array != null && size > 0) {

                // Every slot first gets the unknown-avatar default, so slots past the player count
                // show that default.
                this.player1Avatar.setAvatarDefault_apk("ko_avatar_unknown");
                this.player2Avatar.setAvatarDefault_apk("ko_avatar_unknown");
                this.player3Avatar.setAvatarDefault_apk("ko_avatar_unknown");
                this.player4Avatar.setAvatarDefault_apk("ko_avatar_unknown");
                this.firstNickname = array[0].nickName;
                // Indexes 0 to 3 map to slots 1 to 4; any player past the fourth matches no case
                // and is skipped.
                for (int i = 0; i < size; i++) {
                    final String thumbnailUrl = ImageUrlUtils.toThumbnailUrl(array[i].headUrl);
                    switch (i) {
                        case 0:
                            this.player1Avatar.setAvatar(thumbnailUrl);
                            break;
                        case 1:
                            this.player2Avatar.setAvatar(thumbnailUrl);
                            break;
                        case 2:
                            this.player3Avatar.setAvatar(thumbnailUrl);
                            break;
                        case 3:
                            this.player4Avatar.setAvatar(thumbnailUrl);
                            break;
                    }
                }

                // Any scoreB above 0 shows the finished icon; 0 or less shows the playing icon.
                if (this.roundResult.scoreB.getValue() > 0) {
                    ApkResourceManager.getInstance().setBackground(this.gameStatusImage, "ko_broadcast_played_finish_icon");
                } else {
                    ApkResourceManager.getInstance().setBackground(this.gameStatusImage, "ko_broadcast_playing_icon");
                }

                // One player shows only that nickname. For 3 players, the nickname is followed by
                // the count string resource formatted with 3.
                if (size == 1) {
                    this.descText.setText(this.firstNickname);
                } else {
                    final String string = getResources().getString(R.string.ko_battle_lobby_broadcast_kov_player_count_desc);
                    this.descText.setText(this.firstNickname + String.format(string, size));
                }
            }
        }
    }
}
