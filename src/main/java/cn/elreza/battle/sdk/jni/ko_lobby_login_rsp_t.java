/*
 * Wraps a native record with an int rtn field and a score field reached as a ko_lobby_score_t, all
 * accessed directly on the stored address.
 */
package cn.elreza.battle.sdk.jni;

public class ko_lobby_login_rsp_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ko_lobby_login_rsp_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ko_lobby_login_rsp_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ko_battle_jniJNI.delete_ko_lobby_login_rsp_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public void setRtn(int value) {
    ko_battle_jniJNI.ko_lobby_login_rsp_t_rtn_set(swigCPtr, this, value);
  }

  public int getRtn() {
    return ko_battle_jniJNI.ko_lobby_login_rsp_t_rtn_get(swigCPtr, this);
  }

  /**
   * The native setter gets both the score's address and the wrapper, which keeps the wrapper
   * reachable until the call returns; a null score arrives as address 0.
   */
  public void setScore(ko_lobby_score_t value) {
    ko_battle_jniJNI.ko_lobby_login_rsp_t_score_set(swigCPtr, this, ko_lobby_score_t.getCPtr(value), value);
  }

  /**
   * The score wrapper is created without ownership, so deleting it never frees memory that belongs
   * to this record.
   */
  public ko_lobby_score_t getScore() {
    long cPtr = ko_battle_jniJNI.ko_lobby_login_rsp_t_score_get(swigCPtr, this);
    return (cPtr == 0) ? null : new ko_lobby_score_t(cPtr, false);
  }

  public ko_lobby_login_rsp_t() {
    this(ko_battle_jniJNI.new_ko_lobby_login_rsp_t(), true);
  }

}
