/*
 * Backs the games list of a GamesShowActivity with a caller-supplied list of GameInfo, which it
 * holds by reference. Each row is a GameItemView whose layout depends on the activity's
 * categoryId. Before binding, getView marks games whose ids are in newIds and resets the status of
 * cached games when native libraries are not ready. findItemIndex merges status updates into the
 * held item, and setSelectedItem highlights one row's name.
 */
package cn.elreza.tv.gamebox;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.elreza.emulator.setup.NativeLibsManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.tv.views.GameItemView;

import java.util.List;

final class GamesShowListAdapter extends BaseAdapter {
	final GamesShowActivity activity;

	private Context context;
	private List<GameInfo> items;
	/**
	 * The value -1 means no row is selected, since no position equals it.
	 */
	private int selectedPosition = -1;

	public GamesShowListAdapter(GamesShowActivity activity, Context context, List items) {
		this.activity = activity;
		this.items = items;
		this.context = context;
	}

	/**
	 * Returns the index of the first item equal to game and copies the game's status and extraFlag
	 * onto that stored item, or returns -1 when nothing matches. For example, a match at index 2
	 * updates that item and returns 2.
	 */
	public final int findItemIndex(GameInfo game) {
		int i = 0;
		while (true) {
			if (i >= getCount()) {
				i = -1;
				break;
			}
			GameInfo gameInfo = this.items.get(i);
			if (gameInfo.equals(game)) {
				gameInfo.status = game.status;
				gameInfo.extraFlag = game.extraFlag;
				break;
			}
			i++;
		}
		return i;
	}

	public final void setSelectedItem(int position) {
		if (selectedPosition != position) {
			selectedPosition = position;

			notifyDataSetChanged();
		}
	}

	@Override
	public final int getCount() {
		int i;
		if (items != null) {
			i = items.size();
		} else {
			i = 0;
		}
		return i;
	}

	@Override
	public final Object getItem(int position) {

		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {

		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		GameItemView gameItemView;

		// A recycled view keeps the layout it was created with; only a new view picks its layout
		// from categoryId.
		if (convertView == null) {
			if (activity.categoryId == 0) {
				gameItemView = new GameItemView(context, R.layout.ko_mygame_item_layout);
			} else {
				gameItemView = new GameItemView(context, R.layout.ko_game_item_layout);
			}
		} else {
			gameItemView = (GameItemView) convertView;
		}

		GameInfo game = items.get(position);
		// checkedFlag is recomputed on every bind, so an id removed from newIds clears the flag
		// the next time the row is drawn.
		if (activity.newIds != null && activity.newIds.contains(game.id)) {
			game.checkedFlag = true;
		} else {
			game.checkedFlag = false;
		}

		 if(GamesShowActivity.isCached(game.id) 
		 	 && !NativeLibsManager.getInstance().checkNativeLibsReady(activity)){
			 // SO库未就绪时重置游戏状态
			game.status = 0;
		 }
		 
		gameItemView.setGame(game);
		gameItemView.setNameViewSelected(position == selectedPosition);
		return gameItemView;
	}
}
