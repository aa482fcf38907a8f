/*
 * Android LinearLayout that inflates the battle summary layout, looks up its two avatars, label
 * and value texts and two number views, and writes fixed title and subtitle strings from
 * resources. setBattleInfo only stores a RoundResult in a field and does not touch the child
 * views. The views are wired only in the single-argument constructor, so this view is built from
 * code rather than declared with XML attributes.
 */
package cn.elreza.ko.tv.arena.prologue;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.elreza.ko.bnet.model.RoundResult;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.R;
import cn.elreza.ko.tv.views.OuterStrokeTextView;
import cn.elreza.ko.widget.views.NumberView;

public class BattleSummaryView extends LinearLayout {
    private static final Logger logger = Logger.getLogger(BattleSummaryView.class);
    ImageView leftAvatar;
    ImageView rightAvatar;
    OuterStrokeTextView labelText;
    OuterStrokeTextView valueText;
    NumberView scoreView;
    NumberView countView;
    RoundResult battleInfo;
    private OuterStrokeTextView titleText;
    private OuterStrokeTextView subtitleText;

    public BattleSummaryView(Context context) {
        super(context);
        // In layout-editor previews the constructor returns before inflating, so every child-view
        // field stays null there and calling into them would throw.
        if(isInEditMode()) {
            return;
        }
        LayoutInflater inflate = LayoutInflater.from(getContext());
        // Passing this as the root attaches the inflated views beneath this layout, which is why
        // the findViewById calls on this below find them.
        inflate.inflate(R.layout.battle_summary_view, this);
        titleText = (OuterStrokeTextView) this.findViewById(R.id.history_title_tv);
        subtitleText = (OuterStrokeTextView) this.findViewById(R.id.subtitle);
        leftAvatar = (ImageView) this.findViewById(R.id.iv0);
        rightAvatar = (ImageView) this.findViewById(R.id.iv1);
        labelText = (OuterStrokeTextView) this.findViewById(R.id.battle_mv);
        valueText = (OuterStrokeTextView) this.findViewById(R.id.battle_mv_tv);
        scoreView = (NumberView) this.findViewById(R.id.battle_score_tv);
        countView = (NumberView) this.findViewById(R.id.battle_count_tv);
        // Title and subtitle come from string resources once, at construction, and do not depend
        // on the stored battle info.
        titleText.setText(getResources().getString(R.string.arena_prologue_history_boss_title));
        subtitleText.setText(getResources().getString(R.string.arena_prologue_tip_mv_score_combox));
    }

    public void setBattleInfo(RoundResult battleInfo) {
        this.battleInfo = battleInfo;
    }
}
