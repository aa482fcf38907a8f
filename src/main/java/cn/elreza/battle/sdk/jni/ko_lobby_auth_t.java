/*
 * Wraps a native record of short version fields, int id fields and three string fields reached
 * through ko_str_t wrappers. Numeric accessors are direct native reads and writes on the stored
 * address. String accessors exchange native addresses rather than Java copies. A caller builds the
 * record with the no-argument constructor, fills it through the setters, and releases it with
 * delete or leaves that to finalize.
 */
package cn.elreza.battle.sdk.jni;

public class ko_lobby_auth_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing address; cMemoryOwn decides whether delete frees it, so a wrapper around
   * memory owned elsewhere must pass false.
   */
  protected ko_lobby_auth_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, so callers can pass a missing wrapper on as a null address.
   */
  protected static long getCPtr(ko_lobby_auth_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ko_battle_jniJNI.delete_ko_lobby_auth_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public void setVersion_game(short value) {
    ko_battle_jniJNI.ko_lobby_auth_t_version_game_set(swigCPtr, this, value);
  }

  public short getVersion_game() {
    return ko_battle_jniJNI.ko_lobby_auth_t_version_game_get(swigCPtr, this);
  }

  public void setVersion_sdk(short value) {
    ko_battle_jniJNI.ko_lobby_auth_t_version_sdk_set(swigCPtr, this, value);
  }

  public short getVersion_sdk() {
    return ko_battle_jniJNI.ko_lobby_auth_t_version_sdk_get(swigCPtr, this);
  }

  public void setDevelop_id(int value) {
    ko_battle_jniJNI.ko_lobby_auth_t_develop_id_set(swigCPtr, this, value);
  }

  public int getDevelop_id() {
    return ko_battle_jniJNI.ko_lobby_auth_t_develop_id_get(swigCPtr, this);
  }

  public void setGame_id(int value) {
    ko_battle_jniJNI.ko_lobby_auth_t_game_id_set(swigCPtr, this, value);
  }

  public int getGame_id() {
    return ko_battle_jniJNI.ko_lobby_auth_t_game_id_get(swigCPtr, this);
  }

  public void setService_id(int value) {
    ko_battle_jniJNI.ko_lobby_auth_t_service_id_set(swigCPtr, this, value);
  }

  public int getService_id() {
    return ko_battle_jniJNI.ko_lobby_auth_t_service_id_get(swigCPtr, this);
  }

  public void setField_id(int value) {
    ko_battle_jniJNI.ko_lobby_auth_t_field_id_set(swigCPtr, this, value);
  }

  public int getField_id() {
    return ko_battle_jniJNI.ko_lobby_auth_t_field_id_get(swigCPtr, this);
  }

  /**
   * Passing the ko_str_t object together with its address keeps that object reachable, and so not
   * finalized, while the native setter runs.
   */
  public void setSignature(ko_str_t value) {
    ko_battle_jniJNI.ko_lobby_auth_t_signature_set(swigCPtr, this, ko_str_t.getCPtr(value), value);
  }

  /**
   * The returned wrapper never owns its address, so deleting it or letting it be collected never
   * frees the string; a zero address yields null instead of a wrapper.
   */
  public ko_str_t getSignature() {
    long cPtr = ko_battle_jniJNI.ko_lobby_auth_t_signature_get(swigCPtr, this);
    return (cPtr == 0) ? null : new ko_str_t(cPtr, false);
  }

  public void setDeviceid(ko_str_t value) {
    ko_battle_jniJNI.ko_lobby_auth_t_deviceid_set(swigCPtr, this, ko_str_t.getCPtr(value), value);
  }

  public ko_str_t getDeviceid() {
    long cPtr = ko_battle_jniJNI.ko_lobby_auth_t_deviceid_get(swigCPtr, this);
    return (cPtr == 0) ? null : new ko_str_t(cPtr, false);
  }

  public void setPackagename(ko_str_t value) {
    ko_battle_jniJNI.ko_lobby_auth_t_packagename_set(swigCPtr, this, ko_str_t.getCPtr(value), value);
  }

  public ko_str_t getPackagename() {
    long cPtr = ko_battle_jniJNI.ko_lobby_auth_t_packagename_get(swigCPtr, this);
    return (cPtr == 0) ? null : new ko_str_t(cPtr, false);
  }

  public ko_lobby_auth_t() {
    this(ko_battle_jniJNI.new_ko_lobby_auth_t(), true);
  }

}
