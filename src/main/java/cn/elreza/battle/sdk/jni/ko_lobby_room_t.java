/*
 * Wraps a native room record with short room id, user count and status fields, an int owner id,
 * and users held as an opaque int pointer. All accessors are direct native reads and writes on the
 * stored address.
 */
package cn.elreza.battle.sdk.jni;

public class ko_lobby_room_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Unlike the other wrappers, this constructor is public, so code outside the package can wrap an
   * address it obtained elsewhere; passing true makes this wrapper responsible for freeing it.
   */
  public ko_lobby_room_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ko_lobby_room_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ko_battle_jniJNI.delete_ko_lobby_room_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public void setRoomid(short value) {
    ko_battle_jniJNI.ko_lobby_room_t_roomid_set(swigCPtr, this, value);
  }

  public short getRoomid() {
    return ko_battle_jniJNI.ko_lobby_room_t_roomid_get(swigCPtr, this);
  }

  public void setOwnerid(int value) {
    ko_battle_jniJNI.ko_lobby_room_t_ownerid_set(swigCPtr, this, value);
  }

  public int getOwnerid() {
    return ko_battle_jniJNI.ko_lobby_room_t_ownerid_get(swigCPtr, this);
  }

  public void setUsernum(short value) {
    ko_battle_jniJNI.ko_lobby_room_t_usernum_set(swigCPtr, this, value);
  }

  public short getUsernum() {
    return ko_battle_jniJNI.ko_lobby_room_t_usernum_get(swigCPtr, this);
  }

  /**
   * The user count and the users pointer are separate fields, and this class does not keep them
   * consistent with each other.
   */
  public void setUsers(SWIGTYPE_p_int value) {
    ko_battle_jniJNI.ko_lobby_room_t_users_set(swigCPtr, this, SWIGTYPE_p_int.getCPtr(value));
  }

  public SWIGTYPE_p_int getUsers() {
    long cPtr = ko_battle_jniJNI.ko_lobby_room_t_users_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_int(cPtr, false);
  }

  public void setStatus(short value) {
    ko_battle_jniJNI.ko_lobby_room_t_status_set(swigCPtr, this, value);
  }

  public short getStatus() {
    return ko_battle_jniJNI.ko_lobby_room_t_status_get(swigCPtr, this);
  }

  public ko_lobby_room_t() {
    this(ko_battle_jniJNI.new_ko_lobby_room_t(), true);
  }

}
