/*
 * Carries an opaque native address as a long; the no-argument constructor stores 0, and getCPtr
 * returns the address, or 0 for a null wrapper.
 */
package cn.elreza.battle.sdk.jni;

public class SWIGTYPE_p_f_p_struct_ko_lobby_score_s_int__void {
  private transient long swigCPtr;

  protected SWIGTYPE_p_f_p_struct_ko_lobby_score_s_int__void() {
    swigCPtr = 0;
  }

  protected SWIGTYPE_p_f_p_struct_ko_lobby_score_s_int__void(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_f_p_struct_ko_lobby_score_s_int__void obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
