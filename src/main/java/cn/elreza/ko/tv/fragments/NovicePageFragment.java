/*
 * Shows one novice tip page, made of a text and a background image whose name is passed in the
 * arguments. newInstance stores both values in a Bundle, and onCreateView inflates the page layout
 * and applies them. Because the values live in the arguments, a page that the fragment manager
 * re-creates shows the same content. SidebarTipsPagerAdapter builds one of these for each pager
 * position it is asked for.
 */
package cn.elreza.ko.tv.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.elreza.ko.BaseFragment;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.animation.ApkResourceManager;
import cn.elreza.ko.widget.text.MagicTextView;

public class NovicePageFragment extends BaseFragment {

    private static final Logger logger = Logger.getLogger(NovicePageFragment.class);
    private MagicTextView textView;
    private ImageView imageView;
    private String text;
    private String imageName;

    /**
     * @param text 文字介绍
     * @param imageName 图片名称
     * @return 新建的{@link cn.elreza.ko.tv.fragments.NovicePageFragment}对象
     */
    public static NovicePageFragment newInstance(String text, String imageName) {
        NovicePageFragment fragment = new NovicePageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("novice_text", text);
        bundle.putString("novice_image_name",imageName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ko_novice_page_fragment, container, false);
        textView = (MagicTextView) v.findViewById(R.id.ppspp_novice_tv);
        imageView = (ImageView) v.findViewById(R.id.ppspp_novice_iv);

        // Without arguments, the text and image are left as the layout defines them.
        Bundle bundle = getArguments();
        if (bundle != null) {
            text = bundle.getString("novice_text");
            imageName = bundle.getString("novice_image_name");
            textView.setText(text);
            // The image is applied by name through ApkResourceManager as the view's background,
            // not loaded into the ImageView's source.
            ApkResourceManager.getInstance().setBackground(imageView,imageName);
        }
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The child fragment manager is cleared through the static helper of the tv app
        // BaseFragment. This class extends a different BaseFragment and only calls that helper.
        cn.elreza.ko.tv.app.BaseFragment.clearChildFragmentManager(this);
    }

}
