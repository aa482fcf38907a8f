/*
 * Makes a view's selected state follow its focus, so it shows as selected exactly while focused;
 * the byte constructor argument is ignored.
 */
package cn.elreza.ko.tv.emu;

import android.view.View;

/**
 * 焦点选择变化Listener
 */
final class FocusSelectListener implements View.OnFocusChangeListener {
  private FocusSelectListener() {}

  FocusSelectListener(byte tag) {
    this();
  }

  @Override
  public final void onFocusChange(View v, boolean hasFocus) {
    v.setSelected(hasFocus);
  }
}
