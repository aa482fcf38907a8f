/*
 * Gives Java access to one native record of plain int fields, such as roomID, roundID, userID,
 * status, a, b, c, extend_num and extend_0 through extend_9. Each getter and setter sends swigCPtr
 * and this to its own static native method in ko_battle_jniJNI. The fields are independent, so
 * setters may be called in any order. No check or conversion happens in Java. Memory follows the
 * same rule as the other wrappers: the public constructor allocates and owns the native instance,
 * and delete or finalize frees it once. A wrapper built through the protected constructor with
 * cMemoryOwn false never frees its address.
 */
package cn.elreza.battle.sdk.jni;

public class ko_lobby_score_t {
  /**
   * Native address of the wrapped record. It becomes 0 after delete, and accessors still forward
   * it unchanged.
   */
  private transient long swigCPtr;
  /**
   * True only while this wrapper is responsible for freeing the native memory.
   */
  protected transient boolean swigCMemOwn;

  /**
   * cMemoryOwn decides whether delete will free cPtr. Passing false lets the wrapper view memory
   * that some other owner controls.
   */
  protected ko_lobby_score_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets native calls receive 0 for a null wrapper.
   */
  protected static long getCPtr(ko_lobby_score_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The method is synchronized, so two threads calling it together cannot both pass the ownership
   * check. Ownership is dropped first, which makes repeat calls harmless.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ko_battle_jniJNI.delete_ko_lobby_score_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setRoomID(int value) {
    ko_battle_jniJNI.ko_lobby_score_t_roomID_set(swigCPtr, this, value);
  }

  public int getRoomID() {
    return ko_battle_jniJNI.ko_lobby_score_t_roomID_get(swigCPtr, this);
  }

  public void setRoundID(int value) {
    ko_battle_jniJNI.ko_lobby_score_t_roundID_set(swigCPtr, this, value);
  }

  public int getRoundID() {
    return ko_battle_jniJNI.ko_lobby_score_t_roundID_get(swigCPtr, this);
  }

  public void setUserID(int value) {
    ko_battle_jniJNI.ko_lobby_score_t_userID_set(swigCPtr, this, value);
  }

  public int getUserID() {
    return ko_battle_jniJNI.ko_lobby_score_t_userID_get(swigCPtr, this);
  }

  public void setStatus(int value) {
    ko_battle_jniJNI.ko_lobby_score_t_status_set(swigCPtr, this, value);
  }

  public int getStatus() {
    return ko_battle_jniJNI.ko_lobby_score_t_status_get(swigCPtr, this);
  }

  /**
   * The value is passed through as a Java int with no range check. Any narrowing or widening
   * happens in the native setter.
   */
  public void setA(int value) {
    ko_battle_jniJNI.ko_lobby_score_t_a_set(swigCPtr, this, value);
  }

  public int getA() {
    return ko_battle_jniJNI.ko_lobby_score_t_a_get(swigCPtr, this);
  }

  public void setB(int value) {
    ko_battle_jniJNI.ko_lobby_score_t_b_set(swigCPtr, this, value);
  }

  public int getB() {
    return ko_battle_jniJNI.ko_lobby_score_t_b_get(swigCPtr, this);
  }

  public void setC(int value) {
    ko_battle_jniJNI.ko_lobby_score_t_c_set(swigCPtr, this, value);
  }

  public int getC() {
    return ko_battle_jniJNI.ko_lobby_score_t_c_get(swigCPtr, this);
  }

  /**
   * extend_num is stored like every other field. Nothing in Java ties it to extend_0 through
   * extend_9.
   */
  public void setExtend_num(int value) {
    ko_battle_jniJNI.ko_lobby_score_t_extend_num_set(swigCPtr, this, value);
  }

  public int getExtend_num() {
    return ko_battle_jniJNI.ko_lobby_score_t_extend_num_get(swigCPtr, this);
  }

  /**
   * extend_0 through extend_9 are ten separate fields, each with its own native getter and setter,
   * not an indexed array.
   */
  public void setExtend_0(int value) {
    ko_battle_jniJNI.ko_lobby_score_t_extend_0_set(swigCPtr, this, value);
  }

  public int getExtend_0() {
    return ko_battle_jniJNI.ko_lobby_score_t_extend_0_get(swigCPtr, this);
  }

  public void setExtend_1(int value) {
    ko_battle_jniJNI.ko_lobby_score_t_extend_1_set(swigCPtr, this, value);
  }

  public int getExtend_1() {
    return ko_battle_jniJNI.ko_lobby_score_t_extend_1_get(swigCPtr, this);
  }

  public void setExtend_2(int value) {
    ko_battle_jniJNI.ko_lobby_score_t_extend_2_set(swigCPtr, this, value);
  }

  public int getExtend_2() {
    return ko_battle_jniJNI.ko_lobby_score_t_extend_2_get(swigCPtr, this);
  }

  public void setExtend_3(int value) {
    ko_battle_jniJNI.ko_lobby_score_t_extend_3_set(swigCPtr, this, value);
  }

  public int getExtend_3() {
    return ko_battle_jniJNI.ko_lobby_score_t_extend_3_get(swigCPtr, this);
  }

  public void setExtend_4(int value) {
    ko_battle_jniJNI.ko_lobby_score_t_extend_4_set(swigCPtr, this, value);
  }

  public int getExtend_4() {
    return ko_battle_jniJNI.ko_lobby_score_t_extend_4_get(swigCPtr, this);
  }

  public void setExtend_5(int value) {
    ko_battle_jniJNI.ko_lobby_score_t_extend_5_set(swigCPtr, this, value);
  }

  public int getExtend_5() {
    return ko_battle_jniJNI.ko_lobby_score_t_extend_5_get(swigCPtr, this);
  }

  public void setExtend_6(int value) {
    ko_battle_jniJNI.ko_lobby_score_t_extend_6_set(swigCPtr, this, value);
  }

  public int getExtend_6() {
    return ko_battle_jniJNI.ko_lobby_score_t_extend_6_get(swigCPtr, this);
  }

  public void setExtend_7(int value) {
    ko_battle_jniJNI.ko_lobby_score_t_extend_7_set(swigCPtr, this, value);
  }

  public int getExtend_7() {
    return ko_battle_jniJNI.ko_lobby_score_t_extend_7_get(swigCPtr, this);
  }

  public void setExtend_8(int value) {
    ko_battle_jniJNI.ko_lobby_score_t_extend_8_set(swigCPtr, this, value);
  }

  public int getExtend_8() {
    return ko_battle_jniJNI.ko_lobby_score_t_extend_8_get(swigCPtr, this);
  }

  public void setExtend_9(int value) {
    ko_battle_jniJNI.ko_lobby_score_t_extend_9_set(swigCPtr, this, value);
  }

  public int getExtend_9() {
    return ko_battle_jniJNI.ko_lobby_score_t_extend_9_get(swigCPtr, this);
  }

  /**
   * Allocates a fresh native record and takes ownership (true), so the caller should call delete
   * when finished rather than rely on finalize.
   */
  public ko_lobby_score_t() {
    this(ko_battle_jniJNI.new_ko_lobby_score_t(), true);
  }

}
