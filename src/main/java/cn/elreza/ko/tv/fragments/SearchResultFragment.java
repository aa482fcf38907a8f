/*
 * Shows search results for SearchGameActivity in a list with a title and a no-result view.
 * onAttach builds the adapter with the system-language flag, and onCreateView binds it together
 * with item-click and scroll listeners. onSaveInstanceState records the selected row when the list
 * has focus, and onResume clears resultsPending.
 */
package cn.elreza.ko.tv.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.app.BaseFragment;
import cn.elreza.ko.util.I18NUtils;
import cn.elreza.tv.gamebox.SearchGameActivity;

public class SearchResultFragment extends BaseFragment{

	static final Logger logger = Logger.getLogger(SearchResultFragment.class);

	public TextView titleView;

	public ListView resultList;

	public SearchGameResultAdapter adapter;

	SearchGameActivity activity;

	public View noResultView;
	
	
	public boolean resultsPending;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The last argument tells the adapter whether the system locale is Chinese.
		adapter = new SearchGameResultAdapter(activity, R.layout.ko_search_game_result_item_layout, I18NUtils.isChineseSystem(activity));
		this.activity = (SearchGameActivity) activity;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			// The index is saved under "listview_selected_index" only while the list itself has
			// focus.
			boolean hasFocus = resultList.isFocused();
			int selectedIndex = resultList.getSelectedItemPosition();
			if (hasFocus) {
				outState.putInt("listview_selected_index", selectedIndex);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The two-argument inflate attaches the layout to a non-null container and returns the
		// container, so the findViewById calls below search the whole container.
		ViewGroup body = (ViewGroup) inflater.inflate(R.layout.ko_search_game_result_layout, container);
		body.setSaveEnabled(false);
		titleView = (TextView) body.findViewById(R.id.search_game_result_title_tv);

		resultList = (ListView) body.findViewById(R.id.search_game_result_listview);
		// Lets focusable views inside rows take focus instead of only the row.
		resultList.setItemsCanFocus(true);
		resultList.setAdapter(adapter);
		resultList.setOnItemClickListener(itemClickListener);
		noResultView = body.findViewById(R.id.search_game_no_result_layout);
		resultList.setOnScrollListener(new SearchScrollListener(this));

		
		return body;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		activity = null;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		resultsPending = false;
	}

	private SearchItemClickListener itemClickListener = new SearchItemClickListener(this, (byte) 0);
	
	
	
	
}
