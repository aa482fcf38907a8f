/*
 * Holds an opaque native address in a long field; the boolean constructor argument is ignored, and
 * getCPtr maps a null wrapper to 0.
 */
package cn.elreza.battle.sdk.jni;

public class SWIGTYPE_p_ko_lobby_itf_user_state_extend_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_ko_lobby_itf_user_state_extend_t() {
    swigCPtr = 0;
  }

  protected SWIGTYPE_p_ko_lobby_itf_user_state_extend_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_ko_lobby_itf_user_state_extend_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
