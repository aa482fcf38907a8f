/*
 * Wraps a native ko_lobby_user_t record with an int id, a ko_str_t name and a short status. Each
 * access is forwarded to ko_battle_jniJNI with the stored address, and release follows the same
 * owner-only, once-only delete rule.
 */
package cn.elreza.battle.sdk.jni;

public class ko_lobby_user_t {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	/**
	 * Public, so any code can wrap an address; pass cMemoryOwn true only if this wrapper should
	 * release it.
	 */
	public ko_lobby_user_t(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(ko_lobby_user_t obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				ko_battle_jniJNI.delete_ko_lobby_user_t(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	
	public void setUserid(int value) {
		ko_battle_jniJNI.ko_lobby_user_t_userid_set(swigCPtr, this, value);
	}
	
	public int getUserid() {
		return ko_battle_jniJNI.ko_lobby_user_t_userid_get(swigCPtr, this);
	}
	
	public void setUsername(ko_str_t value) {
		ko_battle_jniJNI.ko_lobby_user_t_username_set(swigCPtr, this, ko_str_t.getCPtr(value), value);
	}
	
	/**
	 * Returns null for address 0, otherwise a non-owning ko_str_t, so deleting it never releases
	 * the name.
	 */
	public ko_str_t getUsername() {
		long cPtr = ko_battle_jniJNI.ko_lobby_user_t_username_get(swigCPtr, this);
		return (cPtr == 0) ? null : new ko_str_t(cPtr, false);
	}
	
	public void setStatus(short value) {
		ko_battle_jniJNI.ko_lobby_user_t_status_set(swigCPtr, this, value);
	}
	
	public short getStatus() {
		return ko_battle_jniJNI.ko_lobby_user_t_status_get(swigCPtr, this);
	}
	
	public ko_lobby_user_t() {
		this(ko_battle_jniJNI.new_ko_lobby_user_t(), true);
	}
	
}
