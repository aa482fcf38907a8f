/*
 * Fills the mall side bar with the logged-in user's avatar, name and diamond count, and queries
 * the user's bag. onCreateView only looks up the views. Each onResume, if the cached account is
 * logged in, loads the user info, shows it and calls queryBag, which hands the result to
 * ExchangeCallback. A logged-out user leaves the views as inflated.
 */
package cn.elreza.ko.tv.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.app.BaseFragment;
import cn.elreza.ko.tv.views.OuterStrokeTextView;
import cn.elreza.ko.util.ImageUtils;

import com.calvilio.currency.sdk.CalviLioCurrency;
import com.calvilio.user.sdk.bean.UserInfoEntry;

/**
 * 商城二级界面侧边海报 fragment.
 * 
 */
public class ShoppingMallSideBarFragment extends BaseFragment {

    static final Logger logger = Logger.getLogger(ShoppingMallSideBarFragment.class);

    private ImageView avatarView;
    private OuterStrokeTextView nameView;
    /**
     * 钻石数量
     */
    OuterStrokeTextView diamondView;

    /**
     * 兑换码
     */
    private View kcodeButton;
    /**
     * 商城
     */
    private View shopButton;

    /**
     * 用户信息
     */
    public UserInfoEntry userInfo;
    
    private View redIcon;
    
    public final void queryBag(final UserInfoEntry userInfo){
    	 // 调用兑换获取商品包的接口
        CalviLioCurrency.getInstance().getMyBag(getActivity(), userInfo.userID.getValue(), userInfo.token, 0, new ExchangeCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.ko_shopping_mall_side_bar_fragment, container, false);

        avatarView = (ImageView) contentView.findViewById(R.id.ko_shopping_mall_side_bar_iv_avatar);
        nameView = (OuterStrokeTextView) contentView.findViewById(R.id.ko_shopping_mall_side_bar_tv_username);
        diamondView = (OuterStrokeTextView) contentView.findViewById(R.id.ko_shopping_mall_side_bar_tv_diamond);
        kcodeButton = contentView.findViewById(R.id.ko_shopping_mall_side_bar_button_kcode);
        shopButton = contentView.findViewById(R.id.ko_shopping_mall_side_bar_button_shopping_mall);
        
        redIcon=contentView.findViewById(R.id.ko_shopping_mall_red_icon);
        
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (BnetUserManager.loadCachedAccount().isLogin()) {
            userInfo = BnetUserManager.loadCachedAccount().getLoginUserInfo();

            // The avatar is loaded from headUrl through the shared ImageUtils instance.
            ImageUtils.getInstance().showImage(userInfo.headUrl, avatarView);

            // User type 0 shows the red icon; any other type hides it with INVISIBLE, which keeps
            // its space in the layout.
            switch (userInfo.type) {
            case 0:
            	redIcon.setVisibility(View.VISIBLE);
                break;
            default:
            	redIcon.setVisibility(View.INVISIBLE);
                break;
            }

            nameView.setText(userInfo.nickName);

            // The diamond count is reset to "0" on each resume before queryBag is called.
            diamondView.setText("0");

            queryBag(userInfo);
        }
    }

    
    
}
