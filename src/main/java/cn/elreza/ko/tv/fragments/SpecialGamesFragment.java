/*
 * Shows up to five games of one category in fixed item views and keeps them in step with game
 * state. newInstance stores the category id and list as arguments, and onCreateView builds the
 * five views. onActivityCreated binds the list to them and registers a game status listener, a
 * storage listener and a package receiver; onDestroy removes them. All three update paths end in
 * updateGames, which finds each game's slot in gameList and rebinds that view, so gameList and
 * gameItemViews must both be set before the first event.
 */
package cn.elreza.ko.tv.fragments;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.elreza.ko.BaseFragment;
import cn.elreza.ko.core.R;
import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.data.StorageManager;
import cn.elreza.ko.tv.views.SpecialGameItemView;

import java.io.Serializable;
import java.util.List;

public class SpecialGamesFragment extends BaseFragment  {

	static final Logger logger = Logger.getLogger(SpecialGamesFragment.class);
	/**
	 * Set in onCreateView and used by the click listener to start the details screen and to show
	 * toasts.
	 */
	KoCoreBaseActivity activity;
	public List<GameInfo> gameList;
	View rootView;
	public SpecialGameItemView[] gameItemViews;
	private GameStatusListener gameStateListener;
	private RefreshListener refreshListener;
	/**
	 * Read from the arguments; 0 means no click report is sent.
	 */
	int categoryId;
	public boolean needsFocus = false; // 初始化是否需要获取焦点
	private GameDetailsClickListener detailsClickListener = new GameDetailsClickListener(this);
	private BroadcastReceiver packageReceiver;

	public static SpecialGamesFragment newInstance(int categoryId,  List<GameInfo> games) {
		SpecialGamesFragment fragment = new SpecialGamesFragment();
		Bundle args = new Bundle();
		args.putInt("id", categoryId);
		// The cast needs a list type that is Serializable, such as ArrayList; another List
		// implementation fails here.
		args.putSerializable("gamelist", (Serializable)games);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Scans gameList with GameInfo.equals and returns the first match's index, or -1. On a match
	 * it also copies the given game's status and extraFlag into the list entry, so callers that
	 * pass a separate object still update the stored one.
	 */
	final int indexOfGame(GameInfo game) {
		int gameCount = gameList.size();
		for (int i = 0; i < gameCount; i++) {
			GameInfo gameInfo = gameList.get(i);
			if (gameInfo.equals(game)) {
				gameInfo.status = game.status;
				gameInfo.extraFlag = game.extraFlag;
				return i;
			}
		}
		return -1;
	}

	public final void updateGames(List<GameInfo> gameInfos) {
		if (null == gameInfos || gameInfos.isEmpty()) {
			return;
		}
		for (GameInfo game : gameInfos) {
			if (game == null) {
				continue;
			}
			int index = indexOfGame(game);
			// Indexes past the fifth slot have no view, so games beyond five in the list are
			// updated in data but not drawn.
			if (index >= 0 && index < gameItemViews.length) {
				gameItemViews[index].bindGame(game);
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		gameList = (List<GameInfo>)getArguments().getSerializable("gamelist");
		categoryId = getArguments().getInt("id");
        if (gameList!=null) {
            int gameCount = gameList.size();
            // gameItemViews comes from onCreateView, which runs before this method.
            int viewCount = gameItemViews.length;
            for (int i = 0; i < viewCount; i++) {
                SpecialGameItemView gameItem = gameItemViews[i];
                if (i >= 0 && i < gameCount) {
                    GameInfo gameInfo = gameList.get(i);
                    if (null != gameInfo) {
                        gameItem.setGame(gameInfo);
                        gameItem.setOpenGameDetailsListener(detailsClickListener);
                        gameItem.setVisibility(View.VISIBLE);
                    } else {
                        gameItem.setVisibility(View.INVISIBLE);
                    }
                } else {
                    gameItem.setVisibility(View.INVISIBLE);
                }
            }
            // Focus goes to the first slot once, and only when the list was present. The flag is
            // cleared so a later call does not take focus again.
            if (this.needsFocus) {
                this.needsFocus = false;
                this.gameItemViews[0].clearFocus();
                this.gameItemViews[0].requestFocus();
            }
        }
		// Null checks stop a repeated onActivityCreated from registering these twice; onDestroy
		// removes all three.
		if (gameStateListener == null) {
			gameStateListener = new GameStatusListener(this, (byte) 0);
			KoGameManager.getInstance().registerGameStatusListener(gameStateListener);
		}
		if (refreshListener == null) {
			refreshListener = new RefreshListener(this);
			StorageManager.getInstance().addListener(refreshListener);
		}
		if (packageReceiver == null) {
			packageReceiver = new PackageChangeReceiver(this, (byte) 0);
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_PACKAGE_ADDED);
			filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
			filter.addDataScheme("package");
			getActivity().registerReceiver(packageReceiver, filter);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = (KoCoreBaseActivity) getActivity();
		rootView = inflater.inflate(R.layout.ko_special_games_view, container, false);
		gameItemViews = new SpecialGameItemView[5];
		gameItemViews[0] = (SpecialGameItemView) rootView.findViewById(R.id.specialGameItemView1);
		gameItemViews[1] = (SpecialGameItemView) rootView.findViewById(R.id.specialGameItemView2);
		gameItemViews[2] = (SpecialGameItemView) rootView.findViewById(R.id.specialGameItemView3);
		gameItemViews[3] = (SpecialGameItemView) rootView.findViewById(R.id.specialGameItemView4);
		gameItemViews[4] = (SpecialGameItemView) rootView.findViewById(R.id.specialGameItemView5);
        // Slot 0 keeps its image-load callback; the other four are cleared.
        gameItemViews[1].setOnImageLoadCallback(null);
        gameItemViews[2].setOnImageLoadCallback(null);
        gameItemViews[3].setOnImageLoadCallback(null);
        gameItemViews[4].setOnImageLoadCallback(null);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		KoGameManager.getInstance().unregisterGameStatusListener(gameStateListener);
		StorageManager.getInstance().removeListener(refreshListener);
		if (packageReceiver != null) {
			getActivity().unregisterReceiver(packageReceiver);
			packageReceiver = null;
		}
	}
}
