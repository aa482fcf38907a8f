/*
 * Shows one ranking entry as an avatar, a nickname, a rank-number image and a line of scores. init
 * inflates the layout and looks up the four child views. bindEntry fills them from a RankEntry and
 * chooses the score text according to battleMode.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.elreza.ko.bnet.model.RankEntry;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.animation.ApkResourceManager;

/**
 * 昨日之星广播页面
 */
public class YesterdayRankingBroadcastView extends LinearLayout {

    private static final Logger logger = Logger.getLogger(YesterdayRankingBroadcastView.class);
    private UserAvatarView avatarView;
    private ImageView rankingView;
    private OuterStrokeTextView nameView, infoView;
    private RankEntry entry;

    public YesterdayRankingBroadcastView(Context context) {
        super(context);
        init(context);
    }

    public YesterdayRankingBroadcastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YesterdayRankingBroadcastView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // In the layout editor nothing is inflated, so the child view fields stay null.
        if (!isInEditMode()) {
            LayoutInflater.from(context).inflate(R.layout.ko_yesterday_ranking_broadcast_view, this);
            avatarView = (UserAvatarView) findViewById(R.id.ko_lobby_yesterday_broadcast_iv_avatar);
            rankingView = (ImageView) findViewById(R.id.ko_lobby_yesterday_broadcast_iv_ranking);
            nameView = (OuterStrokeTextView) findViewById(R.id.ko_lobby_yesterday_broadcast_tv_name);
            infoView = (OuterStrokeTextView) findViewById(R.id.ko_lobby_yesterday_broadcast_tv_info);
            // The avatar frame background is set once here by resource name, not for each entry.
            avatarView.setPhoteFrameBg_apk("ko_avatar_bg");
        }
    }

    public final void bindEntry(RankEntry pEntry, boolean battleMode) {
        // A null entry is ignored, and the content bound before stays on screen.
        if (pEntry != null) {
            StringBuilder logMessage = new StringBuilder("pEntry ");
            logMessage.append(pEntry.toString());
            entry = pEntry;
            avatarView.setAvatar(entry.headImgUrl);
            nameView.setText(entry.nickname);
            int rank = entry.rank.getValue();
            // The rank selects the image by name, so rank 3 loads ko_honor_ranking_number_3_small.
            ApkResourceManager.getInstance().setBackground(rankingView, "ko_honor_ranking_number_" + rank + "_small");
            // Battle mode formats both scoreA and scoreB into its string, while the other mode
            // uses only scoreA. Each score is passed as text through String.valueOf.
            String info = battleMode ? getResources().getString(R.string.ko_lobby_ranking_yday_battle_mode_info, String.valueOf(entry.scoreA.getValue()), String.valueOf(entry.scoreB.getValue())) : getResources().getString(R.string.ko_lobby_ranking_yday_level_mode_info, String.valueOf(entry.scoreA.getValue()));
            infoView.setText(info);
        }
    }

}
