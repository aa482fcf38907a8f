/*
 * Wraps a native room status record with int room, owner and tag fields, a char number field, an
 * int has_auto field and a users field reached only as an opaque typed pointer. Every accessor
 * reads or writes the native record directly through the stored address, and ownership follows the
 * constructor used.
 */
package cn.elreza.battle.sdk.jni;

public class ko_lobby_room_status_ext_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ko_lobby_room_status_ext_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ko_lobby_room_status_ext_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ko_battle_jniJNI.delete_ko_lobby_room_status_ext_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public void setRoom_id(int value) {
    ko_battle_jniJNI.ko_lobby_room_status_ext_t_room_id_set(swigCPtr, this, value);
  }

  public int getRoom_id() {
    return ko_battle_jniJNI.ko_lobby_room_status_ext_t_room_id_get(swigCPtr, this);
  }

  public void setOwner_id(int value) {
    ko_battle_jniJNI.ko_lobby_room_status_ext_t_owner_id_set(swigCPtr, this, value);
  }

  public int getOwner_id() {
    return ko_battle_jniJNI.ko_lobby_room_status_ext_t_owner_id_get(swigCPtr, this);
  }

  public void setTag_extend(int value) {
    ko_battle_jniJNI.ko_lobby_room_status_ext_t_tag_extend_set(swigCPtr, this, value);
  }

  public int getTag_extend() {
    return ko_battle_jniJNI.ko_lobby_room_status_ext_t_tag_extend_get(swigCPtr, this);
  }

  /**
   * Only the typed pointer's address is forwarded, without the wrapper object itself.
   */
  public void setUsers(SWIGTYPE_p_ko_lobby_itf_user_state_extend_t value) {
    ko_battle_jniJNI.ko_lobby_room_status_ext_t_users_set(swigCPtr, this, SWIGTYPE_p_ko_lobby_itf_user_state_extend_t.getCPtr(value));
  }

  /**
   * Returns the stored pointer as a non-owning opaque wrapper, or null when the stored address is
   * 0.
   */
  public SWIGTYPE_p_ko_lobby_itf_user_state_extend_t getUsers() {
    long cPtr = ko_battle_jniJNI.ko_lobby_room_status_ext_t_users_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_ko_lobby_itf_user_state_extend_t(cPtr, false);
  }

  /**
   * Java char is an unsigned 16-bit type, so values read back always lie in 0..65535.
   */
  public void setNumber(char value) {
    ko_battle_jniJNI.ko_lobby_room_status_ext_t_number_set(swigCPtr, this, value);
  }

  public char getNumber() {
    return ko_battle_jniJNI.ko_lobby_room_status_ext_t_number_get(swigCPtr, this);
  }

  /**
   * Kept as a plain int, so whatever value the native side stores comes back unchanged rather than
   * as a boolean.
   */
  public void setHas_auto(int value) {
    ko_battle_jniJNI.ko_lobby_room_status_ext_t_has_auto_set(swigCPtr, this, value);
  }

  public int getHas_auto() {
    return ko_battle_jniJNI.ko_lobby_room_status_ext_t_has_auto_get(swigCPtr, this);
  }

  public ko_lobby_room_status_ext_t() {
    this(ko_battle_jniJNI.new_ko_lobby_room_status_ext_t(), true);
  }

}
