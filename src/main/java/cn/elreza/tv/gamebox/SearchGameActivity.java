/*
 * Provides a game search screen driven by an on-screen keyboard rather than direct typing. Key
 * presses go through SearchGameClickListener or onKeybroadClick into inputBuilder. searchInput
 * then copies that text into searchBox and calls search, which records the keyword and sends the
 * first page of results to the server. Each response reaches showSearchResult through
 * onSearchResult; it is applied only if its keyword still matches the stored keyword, and it then
 * either replaces the list or appends to it, depending on the result's start offset. When there is
 * no input, the hot-search fragment is shown instead of results.
 */
package cn.elreza.tv.gamebox;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.ServerConfigsManager;
import cn.elreza.ko.net.SimpleRequestCallback;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.data2.GameInfo;
import cn.elreza.ko.tv.data2.GameSearchResult;
import cn.elreza.ko.tv.fragments.HotSearchFragment;
import cn.elreza.ko.tv.fragments.SearchGameResultAdapter;
import cn.elreza.ko.tv.fragments.SearchResultFragment;
import cn.elreza.ko.tv.request.ApiRequest;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.I18NUtils;

/**
 * 游戏搜索列表
 */
public class SearchGameActivity extends KoCoreBaseActivity {

    /**
     * Only displays the text; inputBuilder holds the real input, and every edit rewrites this box
     * from it.
     */
    EditText searchBox;

    /**
     * 模拟输入
     */
    StringBuilder inputBuilder = new StringBuilder();

    /**
     * Both fragments come from the layout in onCreate and are shown or hidden with transactions;
     * hotSearchFragment stays visible next to the results when a search returns nothing.
     */
    private HotSearchFragment hotSearchFragment;
    SearchResultFragment searchResultFragment;

    private View spaceButton;
    private View backSpaceButton;

    private View clearButton;

    /**
     * 搜索关键词
     */
    private String keyword;

    private FragmentManager fragmentManager;

    /**
     * Receives every page of search results, from search and from requestSearchPage alike, so each
     * response is checked against the current keyword in showSearchResult.
     */
    private SimpleRequestCallback<GameSearchResult> searchCallback;

    @SuppressLint("unused")
    static final Logger LOGGER = Logger.getLogger(SearchGameActivity.class);

    /**
     * Created in the instance initializer, so it already exists when onCreate attaches it to the
     * three editing buttons.
     */
    private View.OnClickListener keyClickListener = new SearchGameClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be set before the fragment lookups below and before any show/hide transaction.
        fragmentManager = getSupportFragmentManager();

        // Created before any search can run, because search and requestSearchPage pass this
        // callback to sendRequest.
        searchCallback = new SearchGameListCallback(this);

        setContentView(R.layout.ko_search_game_activity);
        searchBox = (EditText) findViewById(R.id.search_game_search_box_edittext);

        backSpaceButton = findViewById(R.id.search_game_back_space_button);
        spaceButton = findViewById(R.id.search_game_space_button);
        clearButton = findViewById(R.id.search_game_clear_button);

        backSpaceButton.setOnClickListener(keyClickListener);
        spaceButton.setOnClickListener(keyClickListener);
        clearButton.setOnClickListener(keyClickListener);

        // Both fragments are declared in the layout, so setContentView must run before these
        // lookups or they return null.
        searchResultFragment = (SearchResultFragment) fragmentManager.findFragmentById(R.id.search_game_result_fragment);
        hotSearchFragment = (HotSearchFragment) fragmentManager.findFragmentById(R.id.search_game_everyone_search_fragment);

        // uiHandler is already set up by its field initializer, which runs before onCreate.
        uiHandler.sendEmptyMessage(258);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the fragments, the callback and the handler. Nothing should call
        // showSearchResult or onStop's handler cleanup after this point.
        hotSearchFragment = null;
        searchResultFragment = null;

        searchCallback = null;
        uiHandler = null;
    }

    /**
     * 左右两侧键盘的点击事件处理。
     *
     * @param view 键盘的点击事件
     */
    public void onKeybroadClick(View view) {
        // Only TextView keys carry a character to append; other views are ignored. Each accepted
        // key triggers a new search on the whole accumulated text.
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            inputBuilder.append(text);

            searchInput();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // A null saved value becomes empty and is then skipped, so an empty input restores nothing
        // and sends no request.
        if (savedInstanceState != null) {
            String searchKey = savedInstanceState.getString("search_input");
            if (searchKey == null) {
                searchKey = "";
            }
            if (searchKey == null || searchKey.length() == 0) {
                return;
            }
            // setInput only fills the buffer and the box; searchInput is then needed to run the
            // search again.
            setInput(searchKey);
            searchInput();
        }
    }

    /**
     * 当屏幕获取焦点时
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (outState != null) {
            // The raw buffer is saved, including trailing spaces added by appendSpace, under the
            // key that onRestoreInstanceState reads back.
            outState.putString("search_input", inputBuilder.toString());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops pending messages so none reach the activity once it is no longer visible; onStop
        // runs before onDestroy clears uiHandler.
        uiHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 以当前输入刷新输入框并搜索游戏。
     */
    final void searchInput() {
        // Searches the full buffer each time, e.g. typing "a" then "b" sends "a" and then "ab".
        String keyWord = inputBuilder.toString();
        searchBox.setText(keyWord);
        search(keyWord);
    }

    final void showHotSearch() {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.hide(searchResultFragment);
        fragmentTransaction.show(hotSearchFragment);

        // commitAllowingStateLoss lets this run even after onSaveInstanceState, where commit would
        // throw.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Instance initializer, so the handler exists before onCreate runs.
     */
    private Handler uiHandler = new SearchGameHandler(this);

    private void showSearchResult(GameSearchResult resultItem) {
        // A null result means there is no search, so the list is hidden and hot search shown.
        if (resultItem == null) {
            fragmentManager.beginTransaction().hide(searchResultFragment).show(hotSearchFragment).commitAllowingStateLoss();
        } else {
            // 判断关键字是否一致
            boolean equal = TextUtils.equals(resultItem.searchKeyword, keyword);
            // A response for an older keyword (e.g. "ab" arriving after the input became "abc") is
            // dropped. TextUtils.equals also treats two nulls as equal.
            if (equal) {
                boolean isShown = searchResultFragment.isVisible();
                // A missing gamesList counts as zero results.
                int resultLength = resultItem.gamesList == null ? 0 : resultItem.gamesList.length;

                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                if (!isShown) {
                    fragmentTransaction.show(searchResultFragment);
                }

                // With zero results, the hot-search fragment is shown alongside the empty result
                // view.
                if (resultLength == 0) {
                    fragmentTransaction.show(hotSearchFragment);
                } else {
                    fragmentTransaction.hide(hotSearchFragment);
                }
                fragmentTransaction.commitAllowingStateLoss();

                // 刷新搜索结果列表
                SearchResultFragment fragment = searchResultFragment;
                GameInfo[] games = resultItem.gamesList;
                // The non-empty branch shows the list; the else branch shows the no-result view
                // and a count of "0".
                if (games != null && games.length != 0) {
                    fragment.noResultView.setVisibility(View.GONE);
                    fragment.resultList.setVisibility(View.VISIBLE);
                    // start 0 is a fresh search that replaces the data; start above 0 is a later
                    // page that is appended. A negative start changes no data but still refreshes
                    // the adapter and title.
                    if (resultItem.start.getValue() == 0) {
                        // 从头开始的结果，替换列表数据
                        SearchGameResultAdapter adapter = fragment.adapter;
                        // The server's total, not games.length, goes into adapter.position.
                        int total = resultItem.total.getValue();
                        adapter.games = games;
                        adapter.position = total;
                        fragment.resultList.setSelection(0);
                    } else if (resultItem.start.getValue() > 0) {
                        // 后续结果，追加到已有数据之后
                        fragment.resultList.setSelection(fragment.adapter.getCount() - 1);
                        // Selection was moved to the last existing row before merging, so focus
                        // stays where the previous page ended.
                        SearchGameResultAdapter adapter = fragment.adapter;
                        if (games != null && games.length != 0) {
                            // Old items come first, then the new page; e.g. 15 old plus 15 new
                            // gives 30 entries, with new games at indices 15 to 29.
                            int mergedLength = adapter.games.length + games.length;
                            GameInfo[] merged = new GameInfo[mergedLength];
                            int oldLength = adapter.games.length;
                            for (int i = 0; i < oldLength; i++) {
                                merged[i] = adapter.games[i];
                            }
                            for (int i = oldLength; i < mergedLength; i++) {
                                merged[i] = games[i - oldLength];
                            }
                            adapter.games = merged;
                        }
                    }
                    // Needed after replacing adapter.games, because the list reads items from the
                    // adapter.
                    fragment.adapter.notifyDataSetChanged();
                    // The title shows the server's total, which can be larger than the number of
                    // rows loaded so far.
                    fragment.titleView.setText(fragment.getString(R.string.ko_search_result,
                            String.valueOf(resultItem.total.getValue())));
                } else {
                    fragment.noResultView.setVisibility(View.VISIBLE);
                    fragment.resultList.setVisibility(View.GONE);
                    fragment.titleView.setText(fragment.getString(R.string.ko_search_result, "0"));
                }
            }
        }
    }

    /**
     * 删除最后一个输入字符，并重新搜索；输入为空时恢复热门搜索。
     */
    static void deleteLastChar(SearchGameActivity activity) {
        // Empty input does nothing. One character left clears the keyword and shows hot search
        // without sending a request. Longer input drops the last character and searches again,
        // e.g. "abc" becomes "ab".
        int length = activity.inputBuilder.length();
        if (length > 1) {
            StringBuilder builder = activity.inputBuilder;
            length--;
            builder.deleteCharAt(length);
            activity.searchBox.setText(activity.inputBuilder.toString());
            activity.searchInput();
        } else if (length == 1) {
            StringBuilder builder = activity.inputBuilder;
            length--;
            builder.deleteCharAt(length);
            activity.searchBox.setText(activity.inputBuilder.toString());
            // Resetting the keyword to "" means late responses for the previous keyword no longer
            // match in showSearchResult.
            activity.setKeyword(null);
            activity.showSearchResult(null);
        }
    }

    static void onSearchResult(SearchGameActivity activity, GameSearchResult result) {
        activity.showSearchResult(result);
    }

    /**
     * 清空输入并显示热门搜索。
     */
    static void clearInput(SearchGameActivity activity) {
        // Removes each character from the front until the buffer is empty; nothing changes for an
        // empty buffer except the keyword reset and the hot-search display.
        int length = activity.inputBuilder.length();
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                activity.inputBuilder.deleteCharAt(0);
            }
            activity.searchBox.setText(activity.inputBuilder.toString());
        }
        // Any in-flight response for the old keyword will now fail the keyword check and be
        // ignored.
        activity.setKeyword(null);
        activity.showHotSearch();
    }

    static void appendSpace(SearchGameActivity activity) {
        // Unlike a key press, this sends no request; the space is searched only with the next
        // character.
        activity.inputBuilder.append(' ');
        activity.searchBox.setText(activity.inputBuilder.toString());
    }

    /**
     * 发送搜索请求
     * @param searchKeyword 搜索关键字
     */
    public final void search(String searchKeyword) {
        String zhIsoDesc = "zh_cn";
        String enIsoDesc = "en_us";

        // The language parameter follows the system language: zh_cn for a Chinese system, en_us
        // otherwise.
        String langIso = enIsoDesc;
        if (I18NUtils.isChineseSystem(this)) {
            langIso = zhIsoDesc;
        }
        StringBuilder searchGameUrl = new StringBuilder();
        searchGameUrl.append(ServerConfigsManager.getServerConfigs().searchGameServer)
                .append("/search_soorom.php?")
                .append("act=client_search").append("&")
                .append("lang_iso=").append(langIso);

        // Stored before sending, so the response's keyword can be matched in showSearchResult and
        // later pages reuse it.
        setKeyword(searchKeyword);

        ApiRequest request = new ApiRequest(searchGameUrl.toString(), (byte) 0);
        // Always the first page of 15 results; later pages come from requestSearchPage.
        request.put("start", "0");
        request.put("len", "15");
        request.put("skeyword", searchKeyword);
        request.put("version", String.valueOf(AppUtils.getVersionCode(getApplicationContext())));
        request.put("pid", "6");

        // The response reaches searchCallback, created in onCreate.
        sendRequest(request, GameSearchResult.class, searchCallback);
    }

    /**
     * 设置当前搜索的关键字
     *
     * @param newKeyword 关键字
     */
    public final void setKeyword(String newKeyword) {
        // Null is stored as "", so the keyword field is never null after this call.
        if (newKeyword == null) {
            this.keyword = "";
        } else {
            this.keyword = newKeyword;
        }
    }

    /**
     * 从指定位置请求服务器的新数据
     * @param page 起始位置
     */
    public final void requestSearchPage(int page) {
        // Reuses the keyword from the last search or setKeyword rather than the current input, so
        // pages stay consistent with the list on screen.
        String searchKeyword = this.keyword;

        String zhIsoDesc = "zh_cn";
        String enIsoDesc = "en_us";

        String langIso = enIsoDesc;
        if (I18NUtils.isChineseSystem(this)) {
            langIso = zhIsoDesc;
        }
        StringBuilder searchGameUrl = new StringBuilder();
        searchGameUrl.append(ServerConfigsManager.getServerConfigs().searchGameServer)
                .append("/search_soorom.php?")
                .append("act=client_search").append("&")
                .append("lang_iso=").append(langIso);

        ApiRequest request = new ApiRequest(searchGameUrl.toString(), (byte) 0);
        // page is a start offset; any value above 0 makes showSearchResult append the results,
        // e.g. 15 loads the second block of 15.
        request.put("start", String.valueOf(page));
        request.put("len", "15");
        request.put("skeyword", searchKeyword);
        request.put("version", String.valueOf(AppUtils.getVersionCode(getApplicationContext())));
        request.put("pid", "6");
        sendRequest(request, GameSearchResult.class, searchCallback);
    }

    /**
     * 直接以整个字符串的形式设置游戏的搜索数据。
     *
     * @param keyword 要设置的搜索字符串
     */
    public final void setInput(final String keyword) {
        // Clears the buffer one character at a time from the front before appending the new text.
        int bufferSize = inputBuilder.length();
        if (bufferSize > 0) {
            for (int i = 0; i < bufferSize; i++) {
                inputBuilder.deleteCharAt(0);
            }
        }
        // Does not search; callers such as onRestoreInstanceState call searchInput afterwards.
        inputBuilder.append(keyword);
        searchBox.setText(keyword);
    }

}
