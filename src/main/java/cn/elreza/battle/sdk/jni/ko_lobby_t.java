/*
 * Wraps one native ko_lobby_t record in a Java object that holds only its address, and reads or
 * writes each callback slot through static calls on ko_battle_jniJNI. Every accessor passes the
 * stored address and this object to a matching ko_lobby_t_*_set or ko_lobby_t_*_get method.
 * Setters take the address out of the argument wrapper with its getCPtr, and getters build a new
 * non-owning wrapper around the address that comes back. The public constructor allocates through
 * new_ko_lobby_t and takes ownership. delete, called directly or from finalize, releases the
 * record once and zeroes the stored address, so later accessors pass 0.
 */
package cn.elreza.battle.sdk.jni;

public class ko_lobby_t {
	/**
	 * Native address of the record, forwarded by every accessor; 0 means no record or one already
	 * released, and transient keeps it out of Java serialization.
	 */
	private transient long swigCPtr;
	/**
	 * True only when this wrapper is the one that must release the record; delete clears it before
	 * calling delete_ko_lobby_t.
	 */
	protected transient boolean swigCMemOwn;
	
	/**
	 * Adopts an existing address; with cMemoryOwn false, delete only forgets the address and never
	 * calls delete_ko_lobby_t.
	 */
	protected ko_lobby_t(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	/**
	 * Maps a null wrapper to 0, so callers can pass null where a native address is expected.
	 */
	protected static long getCPtr(ko_lobby_t obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	/**
	 * Lets garbage collection release an owned record that was never deleted explicitly; after an
	 * explicit delete the address is already 0, so this does nothing.
	 */
	protected void finalize() {
		delete();
	}
	
	/**
	 * synchronized so that an explicit call and the finalizer cannot both see swigCMemOwn true and
	 * release the record twice.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				// Cleared before the release call, so a repeated call can never reach
				// delete_ko_lobby_t a second time.
				swigCMemOwn = false;
				ko_battle_jniJNI.delete_ko_lobby_t(swigCPtr);
			}
			// Zeroed for owning and non-owning wrappers alike; deleting a wrapper returned by
			// getKo_lobby_recv only resets that wrapper's address, because no native call is made.
			swigCPtr = 0;
		}
	}
	
	/**
	 * Passing null stores address 0 in the slot, because getCPtr maps null to 0.
	 */
	public void setKo_lobby_err(SWIGTYPE_p_f_int_p_struct_ko_buf_s__void value) {
		ko_battle_jniJNI.ko_lobby_t_ko_lobby_err_set(swigCPtr, this, SWIGTYPE_p_f_int_p_struct_ko_buf_s__void.getCPtr(value));
	}
	
	public SWIGTYPE_p_f_int_p_struct_ko_buf_s__void getKo_lobby_err() {
		long cPtr = ko_battle_jniJNI.ko_lobby_t_ko_lobby_err_get(swigCPtr, this);
		// An address of 0 comes back as null; any other address is wrapped with cMemoryOwn false,
		// so the returned wrapper never releases what it points to, and two calls give two
		// distinct objects for the same address.
		return (cPtr == 0) ? null : new SWIGTYPE_p_f_int_p_struct_ko_buf_s__void(cPtr, false);
	}
	
	public void setKo_lobby_recv(SWIGTYPE_p_f_int_p_struct_ko_buf_s__void value) {
		ko_battle_jniJNI.ko_lobby_t_ko_lobby_recv_set(swigCPtr, this, SWIGTYPE_p_f_int_p_struct_ko_buf_s__void.getCPtr(value));
	}
	
	public SWIGTYPE_p_f_int_p_struct_ko_buf_s__void getKo_lobby_recv() {
		long cPtr = ko_battle_jniJNI.ko_lobby_t_ko_lobby_recv_get(swigCPtr, this);
		return (cPtr == 0) ? null : new SWIGTYPE_p_f_int_p_struct_ko_buf_s__void(cPtr, false);
	}
	
	public void setKo_lobby_recv_reliable(SWIGTYPE_p_f_int_p_struct_ko_buf_s__void value) {
		ko_battle_jniJNI.ko_lobby_t_ko_lobby_recv_reliable_set(swigCPtr, this, SWIGTYPE_p_f_int_p_struct_ko_buf_s__void.getCPtr(value));
	}
	
	public SWIGTYPE_p_f_int_p_struct_ko_buf_s__void getKo_lobby_recv_reliable() {
		long cPtr = ko_battle_jniJNI.ko_lobby_t_ko_lobby_recv_reliable_get(swigCPtr, this);
		return (cPtr == 0) ? null : new SWIGTYPE_p_f_int_p_struct_ko_buf_s__void(cPtr, false);
	}
	
	public void setKo_lobby_message(SWIGTYPE_p_f_p_struct_ko_buf_s__void value) {
		ko_battle_jniJNI.ko_lobby_t_ko_lobby_message_set(swigCPtr, this, SWIGTYPE_p_f_p_struct_ko_buf_s__void.getCPtr(value));
	}
	
	public SWIGTYPE_p_f_p_struct_ko_buf_s__void getKo_lobby_message() {
		long cPtr = ko_battle_jniJNI.ko_lobby_t_ko_lobby_message_get(swigCPtr, this);
		return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_struct_ko_buf_s__void(cPtr, false);
	}
	
	public void setKo_lobby_login(SWIGTYPE_p_f_p_struct_ko_lobby_login_rsp_s__void value) {
		ko_battle_jniJNI.ko_lobby_t_ko_lobby_login_set(swigCPtr, this, SWIGTYPE_p_f_p_struct_ko_lobby_login_rsp_s__void.getCPtr(value));
	}
	
	public SWIGTYPE_p_f_p_struct_ko_lobby_login_rsp_s__void getKo_lobby_login() {
		long cPtr = ko_battle_jniJNI.ko_lobby_t_ko_lobby_login_get(swigCPtr, this);
		return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_struct_ko_lobby_login_rsp_s__void(cPtr, false);
	}
	
	public void setKo_lobby_room_num(SWIGTYPE_p_f_int_int_int__void value) {
		ko_battle_jniJNI.ko_lobby_t_ko_lobby_room_num_set(swigCPtr, this, SWIGTYPE_p_f_int_int_int__void.getCPtr(value));
	}
	
	public SWIGTYPE_p_f_int_int_int__void getKo_lobby_room_num() {
		long cPtr = ko_battle_jniJNI.ko_lobby_t_ko_lobby_room_num_get(swigCPtr, this);
		return (cPtr == 0) ? null : new SWIGTYPE_p_f_int_int_int__void(cPtr, false);
	}
	
	/**
	 * setKo_lobby_room_delay and setKo_lobby_delay_frame take the same wrapper class, so a value
	 * read from one slot can be stored into the other without conversion.
	 */
	public void setKo_lobby_room_delay(SWIGTYPE_p_f_int_p_struct_ko_lobby_itf_delay_item_s_int__void value) {
		ko_battle_jniJNI.ko_lobby_t_ko_lobby_room_delay_set(swigCPtr, this, SWIGTYPE_p_f_int_p_struct_ko_lobby_itf_delay_item_s_int__void.getCPtr(value));
	}
	
	public SWIGTYPE_p_f_int_p_struct_ko_lobby_itf_delay_item_s_int__void getKo_lobby_room_delay() {
		long cPtr = ko_battle_jniJNI.ko_lobby_t_ko_lobby_room_delay_get(swigCPtr, this);
		return (cPtr == 0) ? null : new SWIGTYPE_p_f_int_p_struct_ko_lobby_itf_delay_item_s_int__void(cPtr, false);
	}
	
	public void setKo_lobby_room_in(SWIGTYPE_p_f_int__void value) {
		ko_battle_jniJNI.ko_lobby_t_ko_lobby_room_in_set(swigCPtr, this, SWIGTYPE_p_f_int__void.getCPtr(value));
	}
	
	public SWIGTYPE_p_f_int__void getKo_lobby_room_in() {
		long cPtr = ko_battle_jniJNI.ko_lobby_t_ko_lobby_room_in_get(swigCPtr, this);
		return (cPtr == 0) ? null : new SWIGTYPE_p_f_int__void(cPtr, false);
	}
	
	public void setKo_lobby_game_over(SWIGTYPE_p_f_p_struct_ko_lobby_score_s_int__void value) {
		ko_battle_jniJNI.ko_lobby_t_ko_lobby_game_over_set(swigCPtr, this, SWIGTYPE_p_f_p_struct_ko_lobby_score_s_int__void.getCPtr(value));
	}
	
	public SWIGTYPE_p_f_p_struct_ko_lobby_score_s_int__void getKo_lobby_game_over() {
		long cPtr = ko_battle_jniJNI.ko_lobby_t_ko_lobby_game_over_get(swigCPtr, this);
		return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_struct_ko_lobby_score_s_int__void(cPtr, false);
	}
	
	public void setKo_lobby_room_match(SWIGTYPE_p_f_p_struct_ko_lobby_user_state_s_int__void value) {
		ko_battle_jniJNI.ko_lobby_t_ko_lobby_room_match_set(swigCPtr, this, SWIGTYPE_p_f_p_struct_ko_lobby_user_state_s_int__void.getCPtr(value));
	}
	
	public SWIGTYPE_p_f_p_struct_ko_lobby_user_state_s_int__void getKo_lobby_room_match() {
		long cPtr = ko_battle_jniJNI.ko_lobby_t_ko_lobby_room_match_get(swigCPtr, this);
		return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_struct_ko_lobby_user_state_s_int__void(cPtr, false);
	}
	
	/**
	 * Shares its wrapper class with the room_match slot, so either getter's result is accepted by
	 * either setter.
	 */
	public void setKo_lobby_room_change(SWIGTYPE_p_f_p_struct_ko_lobby_user_state_s_int__void value) {
		ko_battle_jniJNI.ko_lobby_t_ko_lobby_room_change_set(swigCPtr, this, SWIGTYPE_p_f_p_struct_ko_lobby_user_state_s_int__void.getCPtr(value));
	}
	
	public SWIGTYPE_p_f_p_struct_ko_lobby_user_state_s_int__void getKo_lobby_room_change() {
		long cPtr = ko_battle_jniJNI.ko_lobby_t_ko_lobby_room_change_get(swigCPtr, this);
		return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_struct_ko_lobby_user_state_s_int__void(cPtr, false);
	}
	
	public void setKo_lobby_room_extend_change(SWIGTYPE_p_f_p_struct_ko_lobby_room_status_ext_s__void value) {
		ko_battle_jniJNI.ko_lobby_t_ko_lobby_room_extend_change_set(swigCPtr, this, SWIGTYPE_p_f_p_struct_ko_lobby_room_status_ext_s__void.getCPtr(value));
	}
	
	public SWIGTYPE_p_f_p_struct_ko_lobby_room_status_ext_s__void getKo_lobby_room_extend_change() {
		long cPtr = ko_battle_jniJNI.ko_lobby_t_ko_lobby_room_extend_change_get(swigCPtr, this);
		return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_struct_ko_lobby_room_status_ext_s__void(cPtr, false);
	}
	
	/**
	 * Shares its wrapper class with the room_in slot, so either getter's result is accepted by
	 * either setter.
	 */
	public void setKo_lobby_room_owner(SWIGTYPE_p_f_int__void value) {
		ko_battle_jniJNI.ko_lobby_t_ko_lobby_room_owner_set(swigCPtr, this, SWIGTYPE_p_f_int__void.getCPtr(value));
	}
	
	public SWIGTYPE_p_f_int__void getKo_lobby_room_owner() {
		long cPtr = ko_battle_jniJNI.ko_lobby_t_ko_lobby_room_owner_get(swigCPtr, this);
		return (cPtr == 0) ? null : new SWIGTYPE_p_f_int__void(cPtr, false);
	}
	
	public void setKo_lobby_news_user(SWIGTYPE_p_f_p_struct_ko_lobby_user_s__void value) {
		ko_battle_jniJNI.ko_lobby_t_ko_lobby_news_user_set(swigCPtr, this, SWIGTYPE_p_f_p_struct_ko_lobby_user_s__void.getCPtr(value));
	}
	
	public SWIGTYPE_p_f_p_struct_ko_lobby_user_s__void getKo_lobby_news_user() {
		long cPtr = ko_battle_jniJNI.ko_lobby_t_ko_lobby_news_user_get(swigCPtr, this);
		return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_struct_ko_lobby_user_s__void(cPtr, false);
	}
	
	public void setKo_lobby_news_room(SWIGTYPE_p_f_p_struct_ko_lobby_room_s__void value) {
		ko_battle_jniJNI.ko_lobby_t_ko_lobby_news_room_set(swigCPtr, this, SWIGTYPE_p_f_p_struct_ko_lobby_room_s__void.getCPtr(value));
	}
	
	public SWIGTYPE_p_f_p_struct_ko_lobby_room_s__void getKo_lobby_news_room() {
		long cPtr = ko_battle_jniJNI.ko_lobby_t_ko_lobby_news_room_get(swigCPtr, this);
		return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_struct_ko_lobby_room_s__void(cPtr, false);
	}
	
	public void setKo_lobby_game_start(SWIGTYPE_p_f_ko_int64_t__void value) {
		ko_battle_jniJNI.ko_lobby_t_ko_lobby_game_start_set(swigCPtr, this, SWIGTYPE_p_f_ko_int64_t__void.getCPtr(value));
	}
	
	public SWIGTYPE_p_f_ko_int64_t__void getKo_lobby_game_start() {
		long cPtr = ko_battle_jniJNI.ko_lobby_t_ko_lobby_game_start_get(swigCPtr, this);
		return (cPtr == 0) ? null : new SWIGTYPE_p_f_ko_int64_t__void(cPtr, false);
	}
	
	public void setKo_lobby_delay_frame(SWIGTYPE_p_f_int_p_struct_ko_lobby_itf_delay_item_s_int__void value) {
		ko_battle_jniJNI.ko_lobby_t_ko_lobby_delay_frame_set(swigCPtr, this, SWIGTYPE_p_f_int_p_struct_ko_lobby_itf_delay_item_s_int__void.getCPtr(value));
	}
	
	public SWIGTYPE_p_f_int_p_struct_ko_lobby_itf_delay_item_s_int__void getKo_lobby_delay_frame() {
		long cPtr = ko_battle_jniJNI.ko_lobby_t_ko_lobby_delay_frame_get(swigCPtr, this);
		return (cPtr == 0) ? null : new SWIGTYPE_p_f_int_p_struct_ko_lobby_itf_delay_item_s_int__void(cPtr, false);
	}
	
	/**
	 * Allocates a new record through new_ko_lobby_t and owns it, so the record is released only by
	 * delete or by finalize.
	 */
	public ko_lobby_t() {
		this(ko_battle_jniJNI.new_ko_lobby_t(), true);
	}
	
}
