/*
 * Builds a detail screen for one fighter from a PageState that the caller assigns before the view
 * is created. It picks one of three captionings for four button rows by fighterId. It loads a
 * local HTML page, named by the data's message, into a WebView. It hides the left or right arrow
 * according to two flags. Both public fields must be set before onCreateView runs; if fighterData
 * is null, the inflated layout is returned untouched and the web view and arrow fields stay null.
 */
package cn.elreza.ko.tv.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.app.BaseFragment;
import cn.elreza.ko.tv.data2.PageState;

public final class FighterMovesDetailFragment extends BaseFragment {
    /**
     * Read only in onCreateView; onDestroy sets it back to null.
     */
    public PageState fighterData;
    /**
     * Compared with two fixed ids in onCreateView to choose the button captions; any other value
     * takes the tkw caption set.
     */
    public int fighterId;
    private WebView webView;
    private LinearLayout buttonLayoutA;
    private LinearLayout buttonLayoutB;
    private LinearLayout buttonLayoutC;
    private LinearLayout buttonLayoutD;
    private TextView buttonTextA;
    private TextView buttonTextB;
    private TextView buttonTextC;
    private TextView buttonTextD;

    /**
     * 左箭头.
     */
    private View arrowLeft;

    /**
     * 右箭头.
     */
    private View arrowRight;

    public FighterMovesDetailFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.ko_fighter_moves_detail_fragment, container, false);
        buttonLayoutA = (LinearLayout) rootView.findViewById(R.id.fighter_all_moves_lyt_button_a);
        buttonLayoutB = (LinearLayout) rootView.findViewById(R.id.fighter_all_moves_lyt_button_b);
        buttonLayoutC = (LinearLayout) rootView.findViewById(R.id.fighter_all_moves_lyt_button_c);
        buttonLayoutD = (LinearLayout) rootView.findViewById(R.id.fighter_all_moves_lyt_button_d);
        buttonTextA = (TextView) rootView.findViewById(R.id.fighter_all_moves_tv_button_a);
        buttonTextB = (TextView) rootView.findViewById(R.id.fighter_all_moves_tv_button_b);
        buttonTextC = (TextView) rootView.findViewById(R.id.fighter_all_moves_tv_button_c);
        buttonTextD = (TextView) rootView.findViewById(R.id.fighter_all_moves_tv_button_d);
        // Without data nothing below runs, so the buttons keep their layout defaults and no page
        // is loaded.
        if (fighterData != null) {
            if (fighterId == 100011) {
                buttonTextA.setText(R.string.ko_hall_btn_a_fuc);
                buttonTextB.setText(R.string.ko_hall_btn_b_fuc);
                buttonTextC.setText(R.string.ko_hall_btn_c_fuc);
                buttonTextD.setText(R.string.ko_hall_btn_d_fuc);
            } else if (fighterId == 100680) {
                buttonLayoutA.setVisibility(View.INVISIBLE);
                buttonLayoutB.setVisibility(View.INVISIBLE);
                buttonLayoutC.setVisibility(View.INVISIBLE);
                buttonLayoutD.setVisibility(View.INVISIBLE);
            } else {
                buttonTextA.setText(R.string.ko_hall_btn_a_tkw_fuc);
                buttonTextB.setText(R.string.ko_hall_btn_b_tkw_fuc);
                buttonTextC.setText(R.string.ko_hall_btn_c_tkw_fuc);
                buttonTextD.setText(R.string.ko_hall_btn_d_tkw_fuc);
            }

            webView = (WebView) rootView.findViewById(R.id.ko_fighter_detail_webview);

            webView.setBackgroundColor(getResources().getColor(R.color.ko_web_background));
            webView.setAlpha(0.8f);
            WebSettings webSettings = webView.getSettings();
            // The message field of the page data is the file name resolved under the html resource
            // folder.
            String path = ResourceLoader.getFilePath("html", fighterData.message);
            webSettings.setSupportZoom(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);

            // A fixed id=1 query string is appended to the file URL built from the resolved path.
            webView.loadUrl("file:///" + path + "?id=" + 1);
            // 左右箭头
            arrowLeft = rootView.findViewById(R.id.ko_fighter_detail_arrow_left);
            arrowRight = rootView.findViewById(R.id.ko_fighter_detail_arrow_right);
            // hasNext hides the left arrow and selected hides the right one; when neither flag is
            // set, both arrows stay visible.
            if (fighterData.hasNext) {
                arrowLeft.setVisibility(View.INVISIBLE);
            }
            if (fighterData.selected) {
                arrowRight.setVisibility(View.INVISIBLE);
            }
        }
        return rootView;
    }


    @Override
    public void onDestroy() {
        // Releases the page data; a later onCreateView on this instance would then take the
        // no-data path.
        fighterData = null;
        super.onDestroy();
    }
}
