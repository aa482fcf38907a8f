/*
 * Feeds gamepad entries to a RecyclerView, creating one GamepadItemView per holder and binding an
 * entry to it on each bind. Every bind attaches a new FocusChangeListener for that position. The
 * first time position 0 is bound, its view requests focus.
 */
package cn.elreza.tv.gamebox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.elreza.ko.tv.data2.GameIntro;
import cn.elreza.ko.tv.views.GamepadItemView;

import java.util.List;

final class GamePadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final GamePadSupportedListActivity activity;
    private Context context;
    private List<GameIntro> entries;
    /**
     * True until position 0 has requested focus once. Later rebinds of that row, after scrolling
     * back for example, leave focus where it is.
     */
    private boolean pendingFocus = true;

    public GamePadAdapter(GamePadSupportedListActivity activity, Context context, List entries) {
        this.activity = activity;
        this.context = context;
        this.entries = entries;
    }

    @Override
    public final int getItemCount() {
        // A null entry list counts as empty.
        return this.entries == null ? 0 : this.entries.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GamepadItemView itemView = new GamepadItemView(this.context);
        return new GamePadViewHolder(this.activity, itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GamePadViewHolder viewHolder = (GamePadViewHolder) holder;
        GameIntro entry = this.entries.get(position);
        viewHolder.entryView.setGamePadEntry(entry);
        // Replacing the listener on each bind keeps a recycled view from reporting the position it
        // held before.
        viewHolder.entryView.setOnFocusChangeListener(new FocusChangeListener(this, position, viewHolder));
        // Focus the first entry only on its first bind
        if (position == 0 && this.pendingFocus) {
            viewHolder.entryView.requestFocus();
            this.pendingFocus = false;
        }

    }
}
