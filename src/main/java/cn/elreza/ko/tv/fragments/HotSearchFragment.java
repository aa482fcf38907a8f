/*
 * Shows a list of popular search keywords for SearchGameActivity and runs a search when one is
 * picked. onAttach creates the list adapter and the request callback, onCreateView binds the
 * adapter to the list, and onViewCreated fills it from a bundled string array. Each onResume also
 * requests a keyword file from the search server, picked by system language, with
 * HotSearchCallback as the response handler. A click copies the keyword name into the activity's
 * input and calls its search.
 */
package cn.elreza.ko.tv.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.elreza.ko.KOActivity;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.ServerConfigsManager;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.net.type.KOInteger;
import cn.elreza.ko.tv.app.BaseFragment;
import cn.elreza.ko.tv.data2.KeywordItem;
import cn.elreza.ko.tv.data2.KeywordSearchResult;
import cn.elreza.ko.tv.request.ApiRequest;
import cn.elreza.ko.util.I18NUtils;
import cn.elreza.tv.gamebox.SearchGameActivity;

public class HotSearchFragment extends BaseFragment{
	private static final Logger logger = Logger.getLogger(HotSearchFragment.class);

	MoveListAdapter adapter;
	private ListView listView;

	SearchGameActivity activity;
	private SimpleRequestCallback<KeywordSearchResult> searchCallback;



    @Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Created here rather than in onCreateView so the adapter already exists when the list is
		// bound to it.
		adapter = new MoveListAdapter(activity, R.layout.ko_search_game_everyone_search_item_layout);
		// The cast throws ClassCastException if the host activity is not a SearchGameActivity.
		this.activity = (SearchGameActivity) activity;
		searchCallback = new HotSearchCallback(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup hotSearchLayout = (ViewGroup) inflater.inflate(R.layout.ko_search_game_everyone_search_layout, container, false);
        listView = (ListView) hotSearchLayout.findViewById(R.id.search_game_everyone_search_listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(clickListener);
        return hotSearchLayout;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
        listView = null;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared on detach; the click listener checks for null before using it.
		activity = null;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
        boolean isChinese = I18NUtils.isChineseSystem(getActivity());
        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append(ServerConfigsManager.getServerConfigs().searchGameServer);
        // A Chinese system locale selects client_index_zh_cn.js; every other locale gets
        // client_index_en_us.js, both under /json_cache/ on searchGameServer.
        if (isChinese) {
            requestUrl.append("/json_cache/client_index_zh_cn.js");
        } else {
            requestUrl.append("/json_cache/client_index_en_us.js");
        }
        ApiRequest request = new ApiRequest(requestUrl.toString(), (byte) 0);
        // The request is sent only when the host is a KOActivity; otherwise onResume fetches
        // nothing.
        if (getActivity() instanceof KOActivity) {
            KOActivity koActivity = (KOActivity) getActivity();
            koActivity.sendRequestWithWorker(request, KeywordSearchResult.class, searchCallback, 0, 0);
        }
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		String[] entries = getResources().getStringArray(R.array.ko_every_one_serach);
		KeywordSearchResult keywordSearchResult = null;
		if (entries != null) {
			int dataSize = entries.length;
			keywordSearchResult = new KeywordSearchResult();
			KeywordItem[] keywords = new KeywordItem[dataSize];
			keywordSearchResult.total = dataSize;
			keywordSearchResult.keywords = keywords;
			String[] fields;
			for (int i = 0; i < dataSize; i++) {
				// Each entry must read id|name|hits. For example, "12|foo|300" gives id 12, name
				// foo and 300 hits. The pipe is escaped because split takes a regular expression,
				// and a missing field or a non-numeric id or hits value throws.
				fields = entries[i].split("\\|");
				KeywordItem item = new KeywordItem();
				item.id = new KOInteger(Integer.parseInt(fields[0]));
				item.name = fields[1];
				item.hits=Integer.parseInt(fields[2]);
				keywords[i] = item;
			}
		}
		adapter.moves = keywordSearchResult.keywords;
		adapter.notifyDataSetChanged();
		
	}
	private HotSearchItemClickListener clickListener = new HotSearchItemClickListener();
	private class HotSearchItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			KeywordItem item = (KeywordItem) adapter.getItem(position);
			if(activity!=null){
				activity.setInput(item.name);
				activity.search(item.name);
			}
		}
	}
}
