/*
 * Wraps one native structure by keeping its address in swigCPtr and reading or writing each field
 * through a static native method on ko_battle_jniJNI. Each accessor passes the address together
 * with this. The public constructor allocates a new native instance that the wrapper owns, and
 * delete frees it. Userid goes in and out as an SWIGTYPE_p_int address wrapper rather than as an
 * int.
 */
package cn.elreza.battle.sdk.jni;

public class ko_lobby_room_users_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ko_lobby_room_users_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Maps null to address 0, so native callees get a null address instead of a NullPointerException
   * here.
   */
  protected static long getCPtr(ko_lobby_room_users_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native free and the address is zeroed afterwards, so a later
   * call from finalize does nothing and the memory is never freed twice. Wrappers that do not own
   * their memory only forget the address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ko_battle_jniJNI.delete_ko_lobby_room_users_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setCmd(int value) {
    ko_battle_jniJNI.ko_lobby_room_users_t_cmd_set(swigCPtr, this, value);
  }

  public int getCmd() {
    return ko_battle_jniJNI.ko_lobby_room_users_t_cmd_get(swigCPtr, this);
  }

  public void setNum(int value) {
    ko_battle_jniJNI.ko_lobby_room_users_t_num_set(swigCPtr, this, value);
  }

  public int getNum() {
    return ko_battle_jniJNI.ko_lobby_room_users_t_num_get(swigCPtr, this);
  }

  public void setRoomid(int value) {
    ko_battle_jniJNI.ko_lobby_room_users_t_roomid_set(swigCPtr, this, value);
  }

  public int getRoomid() {
    return ko_battle_jniJNI.ko_lobby_room_users_t_roomid_get(swigCPtr, this);
  }

  /**
   * A null argument becomes address 0 through SWIGTYPE_p_int.getCPtr.
   */
  public void setUserid(SWIGTYPE_p_int value) {
    ko_battle_jniJNI.ko_lobby_room_users_t_userid_set(swigCPtr, this, SWIGTYPE_p_int.getCPtr(value));
  }

  /**
   * The result is wrapped with ownership false, so deleting it leaves memory that this structure
   * holds alone. A zero address comes back as null.
   */
  public SWIGTYPE_p_int getUserid() {
    long cPtr = ko_battle_jniJNI.ko_lobby_room_users_t_userid_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_int(cPtr, false);
  }

  public ko_lobby_room_users_t() {
    this(ko_battle_jniJNI.new_ko_lobby_room_users_t(), true);
  }

}
