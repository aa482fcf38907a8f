/*
 * Caches the child views of one gamepad list item, looked up by id once when the holder is
 * created, so GamePadAdapter2 can set texts, backgrounds and visibility on each bind without
 * searching the layout again. The same views serve pad cards, the unknown-pad or no-pad card, and
 * the QR-code card. The adapter decides which of them are visible.
 */
package cn.elreza.tv.gamebox;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.views.OuterStrokeTextView;

/**
 * @ClassName: GamePadViewHolder2
 * @Description: 手柄视图容器
 */
final class GamePadViewHolder2 extends RecyclerView.ViewHolder {

    public View itemBg;
    public ImageView icon;
    public OuterStrokeTextView playerName;
    public TextView padName;
    public ImageView qrCode;
    public OuterStrokeTextView noMappingTip;
    public TextView tip0;
    public TextView tip1;

    /**
     * GamePadViewHolder2构造函数
     *
     * @param itemView
     */
    public GamePadViewHolder2(View itemView) {
        super(itemView);

        // The casts assume the item layout declares these ids with matching view types, and a
        // missing id leaves its field null.
        itemBg = itemView.findViewById(R.id.ko_new_game_pad_item_bg);
        icon = (ImageView) itemView.findViewById(R.id.ko_new_game_pad_item_iv_ico);
        playerName = (OuterStrokeTextView) itemView.findViewById(R.id.ko_new_game_pad_item_tv_player_name);
        padName = (TextView) itemView.findViewById(R.id.ko_new_game_pad_item_tv_pad_name);
        qrCode = (ImageView) itemView.findViewById(R.id.ko_new_game_pad_item_iv_2dcode);
        noMappingTip = (OuterStrokeTextView) itemView.findViewById(R.id.ko_new_game_pad_item_tv_no_mapping);
        tip0 = (TextView) itemView.findViewById(R.id.ko_new_game_pad_item_tv_tip0);
        tip1 = (TextView) itemView.findViewById(R.id.ko_new_game_pad_item_tv_tip1);
    }
}
