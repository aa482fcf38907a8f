/*
 * Wraps an opaque native address as a long; getCPtr returns it, or 0 when the wrapper is null.
 */
package cn.elreza.battle.sdk.jni;

public class SWIGTYPE_p_f_int__void {
  private transient long swigCPtr;

  protected SWIGTYPE_p_f_int__void() {
    swigCPtr = 0;
  }

  protected SWIGTYPE_p_f_int__void(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_f_int__void obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
