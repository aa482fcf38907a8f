/*
 * Holds the QR code cell of the battle list as a typed QRCodeItemView. Its toString suffix tells
 * this holder apart from game cells in the adapter's bind log.
 */
package cn.elreza.ko.tv.arena.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.elreza.ko.tv.arena.view.QRCodeItemView;

/**
 * 包含 {@link QRCodeItemView} 的{@link RecyclerView.ViewHolder}类。
 */
final class QRCodeViewHolder extends RecyclerView.ViewHolder {

    public QRCodeViewHolder(View itemView) {
        super(itemView);
        qrView = (QRCodeItemView) itemView;
    }

    @Override
    public final String toString() {
        return super.toString() + ":QRCodeView";
    }

    QRCodeItemView qrView;

}
