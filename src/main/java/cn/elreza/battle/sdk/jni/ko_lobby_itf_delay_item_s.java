/*
 * Wraps a native record of an int user id and an int msec value. Each accessor is a direct native
 * read or write on the stored address. delete or finalize releases the record only when this
 * wrapper owns it, as it does after the no-argument constructor.
 */
package cn.elreza.battle.sdk.jni;

public class ko_lobby_itf_delay_item_s {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ko_lobby_itf_delay_item_s(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ko_lobby_itf_delay_item_s obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized so that two concurrent delete calls cannot both see a nonzero owned address and
   * free it twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ko_battle_jniJNI.delete_ko_lobby_itf_delay_item_s(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public void setUser_id(int value) {
    ko_battle_jniJNI.ko_lobby_itf_delay_item_s_user_id_set(swigCPtr, this, value);
  }

  public int getUser_id() {
    return ko_battle_jniJNI.ko_lobby_itf_delay_item_s_user_id_get(swigCPtr, this);
  }

  public void setMsec(int value) {
    ko_battle_jniJNI.ko_lobby_itf_delay_item_s_msec_set(swigCPtr, this, value);
  }

  public int getMsec() {
    return ko_battle_jniJNI.ko_lobby_itf_delay_item_s_msec_get(swigCPtr, this);
  }

  public ko_lobby_itf_delay_item_s() {
    this(ko_battle_jniJNI.new_ko_lobby_itf_delay_item_s(), true);
  }

}
