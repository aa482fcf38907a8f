/*
 * Carries an opaque native address as a long; the no-argument constructor stores 0, the other
 * ignores its boolean, and getCPtr maps null to 0.
 */
package cn.elreza.battle.sdk.jni;

public class SWIGTYPE_p_f_p_struct_ko_lobby_room_status_ext_s__void {
  private transient long swigCPtr;

  protected SWIGTYPE_p_f_p_struct_ko_lobby_room_status_ext_s__void() {
    swigCPtr = 0;
  }

  protected SWIGTYPE_p_f_p_struct_ko_lobby_room_status_ext_s__void(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_f_p_struct_ko_lobby_room_status_ext_s__void obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
