/*
 * Java handle over a native byte buffer record: swigCPtr holds its address and swigCMemOwn whether
 * this object must free it, and every accessor reads or writes the native fields through
 * ko_battle_jniJNI.
 */
package cn.elreza.battle.sdk.jni;

/**
 * Wraps a native byte buffer record with separate bytes and size fields, like ko_str_t.
 */
public class ko_buf_t {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public ko_buf_t(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(ko_buf_t obj) {
		// Null maps to address 0 so the module functions can pass an absent buffer.
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		// Clearing swigCMemOwn before the native delete means a later call, such as finalize after
		// an explicit delete, frees nothing twice; swigCPtr is zeroed even when not owned, so
		// later accessors pass 0.
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				ko_battle_jniJNI.delete_ko_buf_t(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public void setBYTE(byte[] value) {
		ko_battle_jniJNI.ko_buf_t_BYTE_set(swigCPtr, this, value);
	}

	public byte[] getBYTE() {
		return ko_battle_jniJNI.ko_buf_t_BYTE_get(swigCPtr, this);
	}

	public void setSize(long value) {
		ko_battle_jniJNI.ko_buf_t_size_set(swigCPtr, this, value);
	}

	public long getSize() {
		return ko_battle_jniJNI.ko_buf_t_size_get(swigCPtr, this);
	}

	public ko_buf_t() {
		// A buffer made this way is allocated natively and owned, so delete or finalize frees it.
		this(ko_battle_jniJNI.new_ko_buf_t(), true);
	}

}
