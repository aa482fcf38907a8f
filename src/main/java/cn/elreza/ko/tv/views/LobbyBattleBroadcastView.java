/*
 * Shows a two-player match result: avatars, nicknames and scores on each side of a versus icon.
 * The layout is inflated and decorated once at construction, with both scores starting at 0, and
 * bindBattleInfo later fills both sides from a RoundResult.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.bnet.model.RoundResult;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.animation.ApkResourceManager;
import cn.elreza.ko.tv.animation.ImageUrlUtils;
import cn.elreza.ko.widget.text.MagicTextView;

public class LobbyBattleBroadcastView extends LinearLayout {
    private static final Logger LOG = Logger.getLogger(LobbyBattleBroadcastView.class);

    private RoundResult battleInfo;
    private ImageView vsIconView;
    private UserAvatarView user1AvatarView;
    private UserAvatarView user2AvatarView;
    private MagicTextView user1NameView;
    private MagicTextView user2NameView;
    private LobbyNumberView user1NumView;
    private LobbyNumberView user2NumView;

    public LobbyBattleBroadcastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public LobbyBattleBroadcastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LobbyBattleBroadcastView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // In the layout editor nothing is inflated and every child field stays null.
        if (!isInEditMode()) {
            // With a root given and no attach flag, inflate attaches the layout to this view, so
            // findViewById below searches it.
            LayoutInflater.from(context).inflate(R.layout.ko_lobby_battle_broadcast_view, this);
            vsIconView = (ImageView) findViewById(R.id.ko_lobby_broadcast_battle_iv_vs);
            user1AvatarView = (UserAvatarView) findViewById(R.id.ko_lobby_broadcast_iv_user1_avatar);
            user2AvatarView = (UserAvatarView) findViewById(R.id.ko_lobby_broadcast_iv_user2_avatar);
            user1NameView = (MagicTextView) findViewById(R.id.ko_lobby_broadcast_tv_user1_name);
            user2NameView = (MagicTextView) findViewById(R.id.ko_lobby_broadcast_tv_user2_name);
            user1NumView = (LobbyNumberView) findViewById(R.id.ko_lobby_broadcast_tv_user1_num);
            user2NumView = (LobbyNumberView) findViewById(R.id.ko_lobby_broadcast_tv_user2_num);

            // Avatar frames and the versus icon come from resource names through the view and
            // ApkResourceManager rather than from the layout.
            user1AvatarView.setPhoteFrameBg_apk("ko_avatar_bg");
            user2AvatarView.setPhoteFrameBg_apk("ko_avatar_bg");

            ApkResourceManager.getInstance().setBackground(vsIconView, "ko_broadcast_vs_icon");

            user1NumView.setNumber(0);
            user2NumView.setNumber(0);
        }
    }

    /**
     * A null argument, or a userList with fewer than two entries, leaves every view unchanged,
     * though the field is still replaced when the list is short. Only the first two players are
     * used: userList[0] fills the user1 views and userList[1] the user2 views.
     */
    public final void bindBattleInfo(RoundResult battleInfo) {
        if (battleInfo != null) {
            this.battleInfo = battleInfo;
            if (this.battleInfo != null && this.battleInfo.userList != null && this.battleInfo.userList.length >= 2) {
                PlayerStats userA = this.battleInfo.userList[0];
                PlayerStats userB = this.battleInfo.userList[1];

                user1NameView.setText(userA.nickName);
                user2NameView.setText(userB.nickName);

                // scoreA and scoreB are read through getValue, so both must be non-null here, as
                // must each player entry.
                user1NumView.setNumber(this.battleInfo.scoreA.getValue());
                user2NumView.setNumber(this.battleInfo.scoreB.getValue());

                // Head URLs are turned into thumbnail URLs before loading into the avatar views.
                user1AvatarView.setAvatar(ImageUrlUtils.toThumbnailUrl(userA.headUrl));
                user2AvatarView.setAvatar(ImageUrlUtils.toThumbnailUrl(userB.headUrl));
            }
        }
    }
}
