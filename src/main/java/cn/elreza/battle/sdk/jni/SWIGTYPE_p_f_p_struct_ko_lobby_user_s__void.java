/*
 * Holds an opaque native address in a long field; the boolean constructor argument is ignored, and
 * getCPtr maps a null wrapper to 0.
 */
package cn.elreza.battle.sdk.jni;

public class SWIGTYPE_p_f_p_struct_ko_lobby_user_s__void {
  private transient long swigCPtr;

  protected SWIGTYPE_p_f_p_struct_ko_lobby_user_s__void() {
    swigCPtr = 0;
  }

  protected SWIGTYPE_p_f_p_struct_ko_lobby_user_s__void(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_f_p_struct_ko_lobby_user_s__void obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
