/*
 * Callback that QuitRequestReceiver invokes when its broadcast arrives.
 */
package cn.elreza.ko.tv.receivers;

public interface QuitCallback {
  /**
   * 退出的回调函数
   */
  void onQuit();
}
