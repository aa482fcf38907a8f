/*
 * Shows the shopping mall screen by inflating its layout without attaching it to the container,
 * which the fragment system adds itself; no other behaviour is defined here.
 */
package cn.elreza.ko.tv.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;

public class ShoppingMallFragment extends Fragment {
	
	@SuppressWarnings("unused")
	private static final Logger logger = Logger.getLogger(ShoppingMallFragment.class);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.ko_shopping_mall_fragment, container, false);
	}
}
