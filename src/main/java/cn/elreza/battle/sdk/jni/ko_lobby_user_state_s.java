/*
 * Wraps a native ko_lobby_user_state_s record with three int fields, each read and written through
 * ko_battle_jniJNI using the stored address. The no-arg constructor allocates and owns a record,
 * and delete releases it once and then zeroes the address.
 */
package cn.elreza.battle.sdk.jni;

public class ko_lobby_user_state_s {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	/**
	 * Protected, so only this package or subclasses can wrap an existing address; cMemoryOwn
	 * decides whether delete releases it.
	 */
	protected ko_lobby_user_state_s(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(ko_lobby_user_state_s obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				ko_battle_jniJNI.delete_ko_lobby_user_state_s(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	
	public void setRole_id(int value) {
		ko_battle_jniJNI.ko_lobby_user_state_s_role_id_set(swigCPtr, this, value);
	}
	
	public int getRole_id() {
		return ko_battle_jniJNI.ko_lobby_user_state_s_role_id_get(swigCPtr, this);
	}
	
	public void setUser_id(int value) {
		ko_battle_jniJNI.ko_lobby_user_state_s_user_id_set(swigCPtr, this, value);
	}
	
	public int getUser_id() {
		return ko_battle_jniJNI.ko_lobby_user_state_s_user_id_get(swigCPtr, this);
	}
	
	public void setState(int value) {
		ko_battle_jniJNI.ko_lobby_user_state_s_state_set(swigCPtr, this, value);
	}
	
	public int getState() {
		return ko_battle_jniJNI.ko_lobby_user_state_s_state_get(swigCPtr, this);
	}
	
	/**
	 * Owns the new record, so it is released by delete or by finalize.
	 */
	public ko_lobby_user_state_s() {
		this(ko_battle_jniJNI.new_ko_lobby_user_state_s(), true);
	}
	
}
