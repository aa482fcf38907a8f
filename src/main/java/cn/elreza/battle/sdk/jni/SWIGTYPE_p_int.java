/*
 * Wraps an opaque native address as a long; getCPtr returns it, or 0 for a null wrapper.
 */
package cn.elreza.battle.sdk.jni;

public class SWIGTYPE_p_int {
  private transient long swigCPtr;

  protected SWIGTYPE_p_int() {
    swigCPtr = 0;
  }

  protected SWIGTYPE_p_int(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_int obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
