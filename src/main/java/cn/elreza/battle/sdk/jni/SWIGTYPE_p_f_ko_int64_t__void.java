/*
 * Holds an opaque native address in a long field; getCPtr returns that address, or 0 when passed
 * null.
 */
package cn.elreza.battle.sdk.jni;

public class SWIGTYPE_p_f_ko_int64_t__void {
  private transient long swigCPtr;

  protected SWIGTYPE_p_f_ko_int64_t__void() {
    swigCPtr = 0;
  }

  protected SWIGTYPE_p_f_ko_int64_t__void(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_f_ko_int64_t__void obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
