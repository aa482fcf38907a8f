/*
 * Clears the global VersionUtils.isUseGamePadSdk flag while the watched view has focus and sets it
 * again when focus leaves.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.util.VersionUtils;

final class NickNameFocusListener implements View.OnFocusChangeListener {

  NickNameFocusListener(ModifyNickNameActivity activity) {
    this.activity = activity;
  }

  private ModifyNickNameActivity activity;

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
      if (hasFocus) {
        VersionUtils.isUseGamePadSdk = false;
      } else {
        VersionUtils.isUseGamePadSdk = true;
      }
    }
}
