/*
 * Feeds a RecyclerView with one QR code cell followed by one battle game cell per GameImages
 * entry. Position 0 is the QR cell (type 0) and position n shows items[n - 1] (type 1). Binding a
 * game cell loads its images, text and update badge and attaches the listeners held in the public
 * fields, so those fields must be set before cells are bound. The first game cell to be bound is
 * reported once to selectionListener.
 */
package cn.elreza.ko.tv.arena.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.arena.view.BattleGameItemView;
import cn.elreza.ko.tv.arena.view.BattleItemKeyDownListener;
import cn.elreza.ko.tv.arena.view.QRCodeItemView;
import cn.elreza.ko.tv.data2.GameImages;
import cn.elreza.ko.util.ImageUtils;

import java.util.ArrayList;

/**
 * RecyclerView 中使用的Adapter，用于管理对战信息列表。
 */
public class BattleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** 初始化 BattleListAdapter 实例。 */
    public BattleListAdapter(Context context, ArrayList<GameImages> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        // With no items even the QR cell is hidden. With 3 items the count is 4.
        if (items == null || items.size() == 0) {
            return 0;
        }
        return items.size() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        // Only position 0 gets the QR type, which matches the extra slot counted in getItemCount.
        return position == 0 ? 0 : 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case 0:
                QRCodeItemView qrView = new QRCodeItemView(context);
                viewHolder = new QRCodeViewHolder(qrView);
                break;

            case 1:
                BattleGameItemView itemView = new BattleGameItemView(context);
                viewHolder = new ItemViewHolder(itemView);
                break;
        }

        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        long t1 = System.currentTimeMillis();

        // The type is recomputed from the position, just as getItemViewType does, instead of being
        // read from the holder.
        int viewType = position == 0 ? 0 : 1;
        logger.i("onBindViewHolder position:" + position + " viewType: " + viewType + " holder:" + viewHolder);

        switch (viewType) {
            case 1:
                ItemViewHolder itemHolder = (ItemViewHolder) viewHolder;
                // The index is shifted by one past the QR cell, so position 1 binds items[0].
                GameImages item = items.get(position - 1);

                BattleGameItemView itemView = itemHolder.itemView;
                // set tag.
                itemView.tagIndex = position - 1;
                itemView.battleGameEntry = item;

                // set image.
                ImageUtils imageUtils = ImageUtils.getInstance();
                imageUtils.showImageRounded(item.coverUrl, itemView.coverImage, 2130837589,
                        itemView.getContext().getResources().getDimensionPixelSize(2131298210));
                imageUtils.showImage(item.lightUrl, itemView.lightImage, 2130837589);
                imageUtils.showImage(item.badgeUrl, itemView.badgeImage, 2130837589);

                // set title, scores, word.
                itemView.titleText.setText(item.title);
                itemView.subtitleText.setText(item.subtitle);

                // set update badge.
                itemView.refreshUpdateBadge();

                // set listener.
                if (this.itemKeyDownListener != null) {
                    // Each listener is attached only when its field is non-null at the time of
                    // binding.
                    itemHolder.itemView.setBattleItemKeyDownListener(this.itemKeyDownListener);
                }
                if (this.itemClickListener != null) {
                    itemHolder.itemView.setOnClickListener(this.itemClickListener);
                }

                // firstItemPending makes this run once per adapter. The first time items[0] is
                // bound, it becomes selectedItemView and is passed to selectionListener. Later
                // rebinds do not report it again.
                if (firstItemPending && position - 1 == 0) {
                    firstItemPending = false;
                    selectedItemView = itemHolder.itemView;
                    if (this.selectionListener != null) {
                        this.selectionListener.onItemSelected(selectedItemView);
                    }
                }

                break;
            default:
                // Only position 0 reaches this branch. The QR cell gets the key-down listener but
                // no click listener.
                QRCodeViewHolder qrHolder = (QRCodeViewHolder) viewHolder;
                if (this.itemKeyDownListener != null) {
                    qrHolder.qrView.setBattleItemKeyDownListener(this.itemKeyDownListener);
                }
                break;
        }

        long t2 = System.currentTimeMillis();
        logger.i("after - before = " + (t2 - t1));
    }

    private static final Logger logger = Logger.getLogger(BattleListAdapter.class);
    private Context context;
    private ArrayList<GameImages> items;
    public ItemSelectListener selectionListener;
    public BattleItemKeyDownListener itemKeyDownListener;
    public View.OnClickListener itemClickListener;
    private BattleGameItemView selectedItemView;

    /**
     * Starts as true and is cleared when the first game cell is bound.
     */
    private boolean firstItemPending = true;
}
