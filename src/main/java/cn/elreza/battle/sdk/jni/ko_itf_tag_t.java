/*
 * Wraps one native key/value tag record by its address: the no-argument constructor obtains a
 * record the wrapper owns, every accessor hands that address to a native getter or setter, and
 * delete frees owned memory once. No field is copied into Java, so each get reads native memory at
 * the moment of the call.
 */
package cn.elreza.battle.sdk.jni;

public class ko_itf_tag_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ko_itf_tag_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ko_itf_tag_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Clearing the ownership flag before the native free and zeroing the address afterwards makes
   * any later call do nothing, including the one from finalize.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ko_battle_jniJNI.delete_ko_itf_tag_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public void setKey(int value) {
    ko_battle_jniJNI.ko_itf_tag_t_key_set(swigCPtr, this, value);
  }

  public int getKey() {
    return ko_battle_jniJNI.ko_itf_tag_t_key_get(swigCPtr, this);
  }

  public void setValue(int value) {
    ko_battle_jniJNI.ko_itf_tag_t_value_set(swigCPtr, this, value);
  }

  public int getValue() {
    return ko_battle_jniJNI.ko_itf_tag_t_value_get(swigCPtr, this);
  }

  public void setSize_key(char value) {
    ko_battle_jniJNI.ko_itf_tag_t_size_key_set(swigCPtr, this, value);
  }

  public char getSize_key() {
    return ko_battle_jniJNI.ko_itf_tag_t_size_key_get(swigCPtr, this);
  }

  public void setSize_value(char value) {
    ko_battle_jniJNI.ko_itf_tag_t_size_value_set(swigCPtr, this, value);
  }

  public char getSize_value() {
    return ko_battle_jniJNI.ko_itf_tag_t_size_value_get(swigCPtr, this);
  }

  public ko_itf_tag_t() {
    this(ko_battle_jniJNI.new_ko_itf_tag_t(), true);
  }

}
