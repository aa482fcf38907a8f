/*
 * Wraps a native record pairing an int dist_id with an int delay. It serves as the element type of
 * the items array in ko_lobby_ping_report_t, which builds non-owning wrappers through the
 * protected constructor. A standalone instance made with the no-argument constructor owns and
 * frees its own record.
 */
package cn.elreza.battle.sdk.jni;

public class ko_lobby_dist_ping_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ko_lobby_dist_ping_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ko_lobby_dist_ping_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees only when owned, so element wrappers handed out by ko_lobby_ping_report_t never release
   * the report's memory.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ko_battle_jniJNI.delete_ko_lobby_dist_ping_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public void setDist_id(int value) {
    ko_battle_jniJNI.ko_lobby_dist_ping_t_dist_id_set(swigCPtr, this, value);
  }

  public int getDist_id() {
    return ko_battle_jniJNI.ko_lobby_dist_ping_t_dist_id_get(swigCPtr, this);
  }

  public void setDelay(int value) {
    ko_battle_jniJNI.ko_lobby_dist_ping_t_delay_set(swigCPtr, this, value);
  }

  public int getDelay() {
    return ko_battle_jniJNI.ko_lobby_dist_ping_t_delay_get(swigCPtr, this);
  }

  public ko_lobby_dist_ping_t() {
    this(ko_battle_jniJNI.new_ko_lobby_dist_ping_t(), true);
  }

}
