/*
 * Wraps a native report record made of int type and performance descriptors, a count field and an
 * array of ko_lobby_dist_ping_t elements. The array can be reached as a whole through getItems and
 * setItems, or one element at a time through getItem and setItem. All of these exchange native
 * addresses rather than Java copies, and element wrappers come back without ownership.
 */
package cn.elreza.battle.sdk.jni;

public class ko_lobby_ping_report_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ko_lobby_ping_report_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ko_lobby_ping_report_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ko_battle_jniJNI.delete_ko_lobby_ping_report_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public void setOs_type(int value) {
    ko_battle_jniJNI.ko_lobby_ping_report_t_os_type_set(swigCPtr, this, value);
  }

  public int getOs_type() {
    return ko_battle_jniJNI.ko_lobby_ping_report_t_os_type_get(swigCPtr, this);
  }

  public void setNet_type(int value) {
    ko_battle_jniJNI.ko_lobby_ping_report_t_net_type_set(swigCPtr, this, value);
  }

  public int getNet_type() {
    return ko_battle_jniJNI.ko_lobby_ping_report_t_net_type_get(swigCPtr, this);
  }

  public void setEngine_type(int value) {
    ko_battle_jniJNI.ko_lobby_ping_report_t_engine_type_set(swigCPtr, this, value);
  }

  public int getEngine_type() {
    return ko_battle_jniJNI.ko_lobby_ping_report_t_engine_type_get(swigCPtr, this);
  }

  public void setPerformance(int value) {
    ko_battle_jniJNI.ko_lobby_ping_report_t_performance_set(swigCPtr, this, value);
  }

  public int getPerformance() {
    return ko_battle_jniJNI.ko_lobby_ping_report_t_performance_get(swigCPtr, this);
  }

  /**
   * Stored independently of the items array; nothing in this class ties the count to how many
   * elements have been set.
   */
  public void setDist_count(int value) {
    ko_battle_jniJNI.ko_lobby_ping_report_t_dist_count_set(swigCPtr, this, value);
  }

  public int getDist_count() {
    return ko_battle_jniJNI.ko_lobby_ping_report_t_dist_count_get(swigCPtr, this);
  }

  public void setItems(ko_lobby_dist_ping_t value) {
    ko_battle_jniJNI.ko_lobby_ping_report_t_items_set(swigCPtr, this, ko_lobby_dist_ping_t.getCPtr(value), value);
  }

  /**
   * Gives a non-owning wrapper for the address the native getter yields, or null when that address
   * is 0.
   */
  public ko_lobby_dist_ping_t getItems() {
    long cPtr = ko_battle_jniJNI.ko_lobby_ping_report_t_items_get(swigCPtr, this);
    return (cPtr == 0) ? null : new ko_lobby_dist_ping_t(cPtr, false);
  }

  /**
   * The index goes to native code as is; this class checks neither its sign nor the element count,
   * and the returned element wrapper does not own its memory.
   */
  public ko_lobby_dist_ping_t getItem(long index) {
    long cPtr = ko_battle_jniJNI.ko_lobby_ping_report_t_getItem(swigCPtr, this, index);
    return (cPtr == 0) ? null : new ko_lobby_dist_ping_t(cPtr, false);
  }

  /**
   * Both the element's address and its wrapper go to native code, so the wrapper stays reachable
   * during the call; a null element is sent as address 0.
   */
  public void setItem(long index, ko_lobby_dist_ping_t _swigValue) {
    ko_battle_jniJNI.ko_lobby_ping_report_t_setItem(swigCPtr, this, index, ko_lobby_dist_ping_t.getCPtr(_swigValue), _swigValue);
  }

  public ko_lobby_ping_report_t() {
    this(ko_battle_jniJNI.new_ko_lobby_ping_report_t(), true);
  }

}
