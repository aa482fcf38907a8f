/*
 * Wraps a native ko_str_t record with a String data field and a long size, both read and written
 * through ko_battle_jniJNI. The no-arg constructor owns its record, and delete releases it once.
 */
package cn.elreza.battle.sdk.jni;

public class ko_str_t {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	/**
	 * ko_lobby_user_t.getUsername calls this with cMemoryOwn false, so wrappers made there never
	 * release the name.
	 */
	public ko_str_t(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(ko_str_t obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				ko_battle_jniJNI.delete_ko_str_t(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	
	public void setData(String value) {
		ko_battle_jniJNI.ko_str_t_data_set(swigCPtr, this, value);
	}
	
	public String getData() {
		return ko_battle_jniJNI.ko_str_t_data_get(swigCPtr, this);
	}
	
	public void setSize(long value) {
		ko_battle_jniJNI.ko_str_t_size_set(swigCPtr, this, value);
	}
	
	public long getSize() {
		return ko_battle_jniJNI.ko_str_t_size_get(swigCPtr, this);
	}
	
	public ko_str_t() {
		this(ko_battle_jniJNI.new_ko_str_t(), true);
	}
	
}
