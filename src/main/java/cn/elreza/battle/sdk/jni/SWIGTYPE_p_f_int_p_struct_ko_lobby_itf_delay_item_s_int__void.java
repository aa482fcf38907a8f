/*
 * Carries an opaque native address as a long set by the constructors, where the boolean argument
 * is ignored; getCPtr returns the address, or 0 for a null wrapper.
 */
package cn.elreza.battle.sdk.jni;

public class SWIGTYPE_p_f_int_p_struct_ko_lobby_itf_delay_item_s_int__void {
  private transient long swigCPtr;

  protected SWIGTYPE_p_f_int_p_struct_ko_lobby_itf_delay_item_s_int__void() {
    swigCPtr = 0;
  }

  protected SWIGTYPE_p_f_int_p_struct_ko_lobby_itf_delay_item_s_int__void(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_f_int_p_struct_ko_lobby_itf_delay_item_s_int__void obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
