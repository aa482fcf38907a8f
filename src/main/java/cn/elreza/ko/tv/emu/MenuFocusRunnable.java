/*
 * Makes the dialog's views focusable first, since requestFocus fails on a view that cannot take
 * focus. Then it focuses the entry picked by menuConfig: 0 advanced settings, 1 quit, 2 continue,
 * and any other value nothing.
 */
package cn.elreza.ko.tv.emu;

/**
 * 对焦
 */
final class MenuFocusRunnable implements Runnable {
  final EmuMenuDialog dialog;
  MenuFocusRunnable(EmuMenuDialog dialog) {
    this.dialog = dialog;
  }
  @Override
  public final void run() {
    dialog.setViewsFocusableTrue();
    switch (dialog.menuConfig) {
      case 0:
        dialog.mAdvancedSettingLayout.requestFocus();
        break;
      case 1:
        dialog.mQuitTvLayout.requestFocus();
        break;
      case 2:
        dialog.mContinueLayout.requestFocus();
        break;
      default:
        break;
    }
  }
}
