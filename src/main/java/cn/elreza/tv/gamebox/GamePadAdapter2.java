/*
 * Builds the gamepad list from the activity's gamePads and unaliveGamePads lists. Position 0 shows
 * the first connected pad, an unknown-pad card when only inactive pads exist, or a no-pad card,
 * and the last position is always the QR-code card. Positions between them show the remaining
 * connected pads. getItemCount both computes the count and sets unknownPadMode, and
 * onBindViewHolder calls it first to choose the layout. All items share one focus listener, and
 * pad items share one click listener that reads the position stored in the view's tag.
 */
package cn.elreza.tv.gamebox;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.elreza.gamepad.vo.GamePad;
import cn.elreza.ko.core.R;
import cn.elreza.ko.util.ImageUtils;

import java.util.ArrayList;

/**
 * @ClassName: GamePadAdapter2
 * @Description: 手柄列表适配器
 */
final class GamePadAdapter2 extends RecyclerView.Adapter {

    private LayoutInflater inflater = null;

    final NewGamePadActivity activity;

    private boolean unknownPadMode = false;// 是否为只有未激活手柄时的显示模式

    /**
     * 手柄列表项点击事件
     */
    private PadItemClickListener padClickListener = new PadItemClickListener(this);

    /**
     * GamePadAdapter2构造函数
     *
     * @param activity
     * @param context
     */
    public GamePadAdapter2(NewGamePadActivity activity, Context context) {
        this.activity = activity;
        // One focus listener instance serves every item and drives the activity's shared
        // qrCodeAnimation.
        focusListener = new QrCodeFocusListener(activity);
        inflater = LayoutInflater.from(context);
    }

    /**
     * 列表项焦点事件(二维码动画)
     */
    private QrCodeFocusListener focusListener;

    /**
     * 最后一个二维码点击事件
     */
    private QrCodeClickListener qrClickListener = new QrCodeClickListener(this);

    /**
     * @Description: 获取手柄列表大小
     */
    @Override
    public int getItemCount() {
        // Two items is the floor: the position 0 card plus the QR card. With connected pads there
        // is one item per pad plus the QR card; for example, 3 pads give 4 items with the QR card
        // at position 3.
        int count = 2;

        ArrayList<GamePad> gpList = activity.gamePads;
        ArrayList<GamePad> unaliveGpList = activity.unaliveGamePads;
        // Only inactive pads and no connected ones switch on unknownPadMode while the count stays
        // at 2.
        if (unaliveGpList != null && unaliveGpList.size() > 0 && gpList.size() == 0) {
            unknownPadMode = true;
        } else if (gpList != null && gpList.size() > 0) {
            unknownPadMode = false;
            count = gpList.size() + 1;
        } else {
            // No pads of either kind keeps the count at 2, and position 0 shows the no-pad card.
            unknownPadMode = false;
        }

        return count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ko_new_game_pad_item_layout, parent, false);
        return new GamePadViewHolder2(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final GamePadViewHolder2 gamePadViewHolder = (GamePadViewHolder2) holder;
        // The position goes in the tag so the shared PadItemClickListener can tell which pad was
        // clicked.
        gamePadViewHolder.itemView.setTag(position);

        // Calling getItemCount here refreshes unknownPadMode before the branches below read it.
        final int lastPostion = getItemCount() - 1;
        final int gpNum = activity.gamePads.size();
        final Resources resources = activity.getResources();

        // Each branch sets the visibility of the views it uses, because a holder can be recycled
        // between a pad card and the QR card.
        if (position == 0) {// 第一项
            gamePadViewHolder.icon.setVisibility(View.VISIBLE);
            gamePadViewHolder.playerName.setVisibility(View.VISIBLE);
            gamePadViewHolder.padName.setVisibility(View.VISIBLE);
            gamePadViewHolder.qrCode.setVisibility(View.INVISIBLE);
            gamePadViewHolder.tip0.setVisibility(View.INVISIBLE);
            gamePadViewHolder.tip1.setVisibility(View.INVISIBLE);

            // 是否为只有未激活手柄时的显示模式
            if (unknownPadMode) {
                // 显示未知手柄
                gamePadViewHolder.noMappingTip.setVisibility(View.INVISIBLE);
                gamePadViewHolder.itemBg.setBackgroundResource(R.drawable.ko_vs_my_handle_unknown_bg);
                gamePadViewHolder.icon.setBackgroundResource(R.drawable.ko_vs_my_handle_unknown_ico);
                gamePadViewHolder.playerName.setText(resources.getString(R.string.ko_tip_allkeytoactive));
                gamePadViewHolder.padName.setText(resources.getString(R.string.ko_tip_unknow_gamepad_added));
            } else {
                // The first connected pad is at index 0, so position maps straight to the list
                // index.
                if (gpNum > 0) {// 已连接手柄
                    GamePad pad = activity.gamePads.get(position);
                    if (pad.isVirtual) {
                        gamePadViewHolder.icon.setBackgroundResource(R.drawable.ko_vs_my_handle_gamepad_icon);
                    } else {
                        gamePadViewHolder.icon.setBackgroundResource(R.drawable.ko_vs_my_handle_link_ico);
                    }
                    gamePadViewHolder.padName.setText(pad.getFriendlyName().trim());
                    // Player labels are 1-based: a pad with playerId 0 shows the player string
                    // followed by 1.
                    gamePadViewHolder.playerName.setText(resources.getString(R.string.ko_player) + (pad.playerId + 1));
                    gamePadViewHolder.itemBg.setBackgroundResource(R.drawable.ko_vs_my_handle_link_bg);

                    // The no-mapping tip appears only for a physical pad without a matched key
                    // map, never for a virtual pad.
                    if (pad.isVirtual || pad.hasMatchedKeyMap()) {
                        gamePadViewHolder.noMappingTip.setVisibility(View.INVISIBLE);
                    } else {
                        gamePadViewHolder.noMappingTip.setVisibility(View.VISIBLE);
                    }
                } else {
                    // 没有连接手柄
                    gamePadViewHolder.noMappingTip.setVisibility(View.INVISIBLE);
                    gamePadViewHolder.itemBg.setBackgroundResource(R.drawable.ko_vs_my_handle_disable_bg);
                    gamePadViewHolder.icon.setBackgroundResource(R.drawable.ko_vs_my_handle_disable_icon);
                    gamePadViewHolder.playerName.setText(resources.getString(R.string.ko_please_use_usb_bluetooth_game_pad));
                    gamePadViewHolder.padName.setText(resources.getString(R.string.ko_no_game_pad));
                }
            }

            // For the unknown-pad and no-pad cards, gamePads is empty, so tag 0 is not below its
            // size and the click shows the connect-a-pad toast.
            gamePadViewHolder.itemView.setOnClickListener(padClickListener);
        } else if (position == lastPostion) {// 二维码
            gamePadViewHolder.itemBg.setBackgroundResource(R.drawable.ko_vs_qr_code_wap);
            gamePadViewHolder.icon.setVisibility(View.INVISIBLE);
            gamePadViewHolder.playerName.setVisibility(View.INVISIBLE);
            gamePadViewHolder.padName.setVisibility(View.INVISIBLE);
            gamePadViewHolder.qrCode.setVisibility(View.VISIBLE);

            ImageUtils.getInstance().showUiImage("ko_vs_qr_code.png", gamePadViewHolder.qrCode);

            gamePadViewHolder.noMappingTip.setVisibility(View.INVISIBLE);
            gamePadViewHolder.tip0.setVisibility(View.VISIBLE);
            gamePadViewHolder.tip1.setVisibility(View.VISIBLE);
            gamePadViewHolder.itemView.setOnClickListener(qrClickListener);
            // 设置二维码背景动画帧
            gamePadViewHolder.qrCode.setBackgroundDrawable(activity.qrCodeAnimation);
        } else {
            gamePadViewHolder.icon.setVisibility(View.VISIBLE);
            gamePadViewHolder.playerName.setVisibility(View.VISIBLE);
            gamePadViewHolder.padName.setVisibility(View.VISIBLE);
            gamePadViewHolder.qrCode.setVisibility(View.INVISIBLE);
            gamePadViewHolder.tip0.setVisibility(View.INVISIBLE);
            gamePadViewHolder.tip1.setVisibility(View.INVISIBLE);

            // Outside unknownPadMode the position indexes gamePads directly; for example, with 3
            // pads, positions 1 and 2 show pads 1 and 2.
            GamePad pad = unknownPadMode ? activity.gamePads.get(position - 1) : activity.gamePads.get(position);
            if (pad.isVirtual) {
                gamePadViewHolder.icon.setBackgroundResource(R.drawable.ko_vs_my_handle_gamepad_icon);
            } else {
                gamePadViewHolder.icon.setBackgroundResource(R.drawable.ko_vs_my_handle_link_ico);
            }
            gamePadViewHolder.padName.setText(pad.getFriendlyName().trim());
            gamePadViewHolder.playerName.setText(resources.getString(R.string.ko_player) + (pad.playerId + 1));
            gamePadViewHolder.itemBg.setBackgroundResource(R.drawable.ko_vs_my_handle_link_bg);
            gamePadViewHolder.itemView.setOnClickListener(padClickListener);

            if (pad.isVirtual || pad.hasMatchedKeyMap()) {
                gamePadViewHolder.noMappingTip.setVisibility(View.INVISIBLE);
            } else {
                gamePadViewHolder.noMappingTip.setVisibility(View.VISIBLE);
            }
        }
        // Every item, the QR card included, gets the same focus listener, which animates only when
        // the item's QR image is visible.
        gamePadViewHolder.itemView.setOnFocusChangeListener(focusListener);
    }
}
