package cn.elreza.ko.widget.list;

import android.app.Activity;
import android.view.View;

/**
 * Row holder of a ViewHolderAdapter: finds its views once (onInit), then is reset and filled for
 * each position (onResetData, onFillData). The row view reports clicks to onClick.
 */
public abstract class KOBaseViewHolder<T> implements View.OnClickListener {

    protected final ViewHolderAdapter<T, ? extends KOBaseViewHolder<?>> adapter;
    protected View rootView;

    public KOBaseViewHolder(ViewHolderAdapter<T, ? extends KOBaseViewHolder<?>> adapter) {
        this.adapter = adapter;
    }

    public final Activity getActivity() {
        return adapter.getActivity();
    }

    public final void init(View view) {
        rootView = view;
        view.setOnClickListener(this);
        onInit(view);
    }

    public final void fillData(int position, T data) {
        onResetData();
        onFillData(position, data);
    }

    protected abstract void onInit(View view);

    protected abstract void onResetData();

    protected abstract void onFillData(int position, T data);

    @Override
    public void onClick(View v) {
    }
}
