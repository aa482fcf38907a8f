/*
 * Callback that PspQuitResponseReceiver invokes when its broadcast arrives.
 */
package cn.elreza.ko.tv.receivers;

public interface PspQuitCallback {
  /**
   * emu退出后的回调函数
   */
  void onPspQuit();
}
