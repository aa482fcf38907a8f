/*
 * Static entry points of the battle lobby library, holding no state. Each method turns its wrapper
 * arguments into native addresses with getCPtr and calls the matching native method of
 * ko_battle_jniJNI, returning that int unchanged. The wrapper object is passed next to its address
 * so the Java object stays reachable, and so is not finalized, while the native call runs.
 */
package cn.elreza.battle.sdk.jni;

/**
 * SWIG module class of the battle lobby library: the free functions, each passing the struct
 * handles with their wrappers to ko_battle_jniJNI.
 */
public class ko_battle_jni {

	public static int ko_lobby_init(ko_lobby_t lobby) {
		// getCPtr maps a null lobby to address 0; nothing is checked on the Java side before the
		// native call.
		return ko_battle_jniJNI.ko_lobby_init(ko_lobby_t.getCPtr(lobby), lobby);
	}

	public static void ko_lobby_uninit() {
		ko_battle_jniJNI.ko_lobby_uninit();
	}

	public static int ko_lobby_auth_set(ko_lobby_auth_t auth, int userId) {
		return ko_battle_jniJNI.ko_lobby_auth_set(ko_lobby_auth_t.getCPtr(auth), auth, userId);
	}

	public static int ko_lobby_entry() {
		return ko_battle_jniJNI.ko_lobby_entry();
	}

	public static int ko_lobby_leave() {
		return ko_battle_jniJNI.ko_lobby_leave();
	}

	public static int ko_lobby_game_login(ko_str_t token) {
		// The token goes over as a native string record (ko_str_t), not as a Java String, so the
		// caller fills its fields first.
		return ko_battle_jniJNI.ko_lobby_game_login(ko_str_t.getCPtr(token), token);
	}

	public static int ko_lobby_game_logout() {
		return ko_battle_jniJNI.ko_lobby_game_logout();
	}

	public static int ko_lobby_room_in(int roomId, int matchType) {
		return ko_battle_jniJNI.ko_lobby_room_in(roomId, matchType);
	}

	public static int ko_lobby_room_out(int roomId) {
		return ko_battle_jniJNI.ko_lobby_room_out(roomId);
	}

	public static int ko_lobby_room_num() {
		return ko_battle_jniJNI.ko_lobby_room_num();
	}

	public static int ko_lobby_ready() {
		return ko_battle_jniJNI.ko_lobby_ready();
	}

	public static int ko_lobby_cancel_ready() {
		return ko_battle_jniJNI.ko_lobby_cancel_ready();
	}

	public static int ko_lobby_start() {
		return ko_battle_jniJNI.ko_lobby_start();
	}

	public static int ko_lobby_over(int roomId, ko_lobby_score_t score) {
		return ko_battle_jniJNI.ko_lobby_over(roomId, ko_lobby_score_t.getCPtr(score), score);
	}

	public static int ko_lobby_send(ko_lobby_room_users_t to, ko_buf_t buf) {
		// Both the recipient list and the buffer go as address plus wrapper; send and
		// send_reliable differ only in which native entry they call.
		return ko_battle_jniJNI.ko_lobby_send(ko_lobby_room_users_t.getCPtr(to), to, ko_buf_t.getCPtr(buf), buf);
	}

	public static int ko_lobby_send_reliable(ko_lobby_room_users_t to, ko_buf_t buf) {
		return ko_battle_jniJNI.ko_lobby_send_reliable(ko_lobby_room_users_t.getCPtr(to), to, ko_buf_t.getCPtr(buf), buf);
	}

	public static int ko_lobby_news_onoff_room(char on) {
		// The Java char is passed straight through as a 16-bit value; no conversion to a boolean
		// or byte happens here.
		return ko_battle_jniJNI.ko_lobby_news_onoff_room(on);
	}

	public static int ko_lobby_news_onoff_userlist(char on) {
		return ko_battle_jniJNI.ko_lobby_news_onoff_userlist(on);
	}

	public static int ko_lobby_report_ping(ko_lobby_ping_report_t report) {
		return ko_battle_jniJNI.ko_lobby_report_ping(ko_lobby_ping_report_t.getCPtr(report), report);
	}
}
