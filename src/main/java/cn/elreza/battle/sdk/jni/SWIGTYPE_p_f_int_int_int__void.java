/*
 * Holds an opaque native address in a long field; getCPtr yields that address, or 0 for a null
 * wrapper.
 */
package cn.elreza.battle.sdk.jni;

public class SWIGTYPE_p_f_int_int_int__void {
  private transient long swigCPtr;

  protected SWIGTYPE_p_f_int_int_int__void() {
    swigCPtr = 0;
  }

  protected SWIGTYPE_p_f_int_int_int__void(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_f_int_int_int__void obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
