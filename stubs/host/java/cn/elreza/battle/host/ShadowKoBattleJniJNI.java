/*
 * Routes every struct allocation, field accessor and free of the lobby's JNI layer to the one
 * LobbyServer.heap, where a handle is a map from field name to value. The lobby calls themselves
 * go to the LobbyServer singleton, which answers through the Java callback object on the main
 * looper. The @Resetter drops the singleton, its pending callbacks and the whole heap, so handles
 * kept from an earlier test read as 0 or null afterwards.
 */
package cn.elreza.battle.host;

import cn.elreza.battle.sdk.jni.*;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Host stand-in for the native battle lobby library (Robolectric shadow of the SWIG natives of
 * ko_battle_jniJNI): struct accessors read and write the stand-in's handle heap, the free
 * functions go to {@link LobbyServer}.
 */
@Implements(ko_battle_jniJNI.class)
public class ShadowKoBattleJniJNI {

    @Resetter
    public static void reset() {
        LobbyServer.reset();
    }

    @Implementation
    protected static void delete_ko_itf_tag_t(long a0) {
        // Freeing removes the handle's map. Later gets on it give 0 or null and later sets are
        // dropped, whereas using freed native memory is undefined.
        LobbyServer.heap.free(a0);
    }

    @Implementation
    protected static void delete_ko_lobby_auth_t(long a0) {
        LobbyServer.heap.free(a0);
    }

    @Implementation
    protected static void delete_ko_lobby_dist_ping_t(long a0) {
        LobbyServer.heap.free(a0);
    }

    @Implementation
    protected static void delete_ko_lobby_itf_delay_item_s(long a0) {
        LobbyServer.heap.free(a0);
    }

    @Implementation
    protected static void delete_ko_lobby_login_rsp_t(long a0) {
        LobbyServer.heap.free(a0);
    }

    @Implementation
    protected static void delete_ko_lobby_ping_report_t(long a0) {
        LobbyServer.heap.free(a0);
    }

    @Implementation
    protected static void delete_ko_lobby_room_status_ext_t(long a0) {
        LobbyServer.heap.free(a0);
    }

    @Implementation
    protected static void delete_ko_lobby_room_t(long a0) {
        LobbyServer.heap.free(a0);
    }

    @Implementation
    protected static void delete_ko_lobby_room_users_t(long a0) {
        LobbyServer.heap.free(a0);
    }

    @Implementation
    protected static void delete_ko_lobby_score_t(long a0) {
        LobbyServer.heap.free(a0);
    }

    @Implementation
    protected static void delete_ko_lobby_t(long a0) {
        LobbyServer.heap.free(a0);
    }

    @Implementation
    protected static void delete_ko_lobby_user_state_s(long a0) {
        LobbyServer.heap.free(a0);
    }

    @Implementation
    protected static void delete_ko_lobby_user_t(long a0) {
        LobbyServer.heap.free(a0);
    }

    @Implementation
    protected static void delete_ko_str_t(long a0) {
        LobbyServer.heap.free(a0);
    }

    @Implementation
    protected static int ko_itf_tag_t_key_get(long a0, ko_itf_tag_t a1) {
        return LobbyServer.heap.getInt(a0, "key");
    }

    @Implementation
    protected static void ko_itf_tag_t_key_set(long a0, ko_itf_tag_t a1, int a2) {
        LobbyServer.heap.put(a0, "key", a2);
    }

    @Implementation
    protected static char ko_itf_tag_t_size_key_get(long a0, ko_itf_tag_t a1) {
        return (char) LobbyServer.heap.getInt(a0, "size_key");
    }

    @Implementation
    protected static void ko_itf_tag_t_size_key_set(long a0, ko_itf_tag_t a1, char a2) {
        LobbyServer.heap.put(a0, "size_key", (int) a2);
    }

    @Implementation
    protected static char ko_itf_tag_t_size_value_get(long a0, ko_itf_tag_t a1) {
        return (char) LobbyServer.heap.getInt(a0, "size_value");
    }

    @Implementation
    protected static void ko_itf_tag_t_size_value_set(long a0, ko_itf_tag_t a1, char a2) {
        LobbyServer.heap.put(a0, "size_value", (int) a2);
    }

    @Implementation
    protected static int ko_itf_tag_t_value_get(long a0, ko_itf_tag_t a1) {
        return LobbyServer.heap.getInt(a0, "value");
    }

    @Implementation
    protected static void ko_itf_tag_t_value_set(long a0, ko_itf_tag_t a1, int a2) {
        LobbyServer.heap.put(a0, "value", a2);
    }

    @Implementation
    protected static int ko_lobby_auth_t_develop_id_get(long a0, ko_lobby_auth_t a1) {
        return LobbyServer.heap.getInt(a0, "develop_id");
    }

    @Implementation
    protected static void ko_lobby_auth_t_develop_id_set(long a0, ko_lobby_auth_t a1, int a2) {
        LobbyServer.heap.put(a0, "develop_id", a2);
    }

    @Implementation
    protected static long ko_lobby_auth_t_deviceid_get(long a0, ko_lobby_auth_t a1) {
        return LobbyServer.heap.getLong(a0, "deviceid");
    }

    @Implementation
    protected static void ko_lobby_auth_t_deviceid_set(long a0, ko_lobby_auth_t a1, long a2, ko_str_t a3) {
        LobbyServer.heap.put(a0, "deviceid", a2);
    }

    @Implementation
    protected static int ko_lobby_auth_t_field_id_get(long a0, ko_lobby_auth_t a1) {
        return LobbyServer.heap.getInt(a0, "field_id");
    }

    @Implementation
    protected static void ko_lobby_auth_t_field_id_set(long a0, ko_lobby_auth_t a1, int a2) {
        LobbyServer.heap.put(a0, "field_id", a2);
    }

    @Implementation
    protected static int ko_lobby_auth_t_game_id_get(long a0, ko_lobby_auth_t a1) {
        return LobbyServer.heap.getInt(a0, "game_id");
    }

    @Implementation
    protected static void ko_lobby_auth_t_game_id_set(long a0, ko_lobby_auth_t a1, int a2) {
        LobbyServer.heap.put(a0, "game_id", a2);
    }

    @Implementation
    protected static long ko_lobby_auth_t_packagename_get(long a0, ko_lobby_auth_t a1) {
        return LobbyServer.heap.getLong(a0, "packagename");
    }

    @Implementation
    protected static void ko_lobby_auth_t_packagename_set(long a0, ko_lobby_auth_t a1, long a2, ko_str_t a3) {
        LobbyServer.heap.put(a0, "packagename", a2);
    }

    @Implementation
    protected static int ko_lobby_auth_t_service_id_get(long a0, ko_lobby_auth_t a1) {
        return LobbyServer.heap.getInt(a0, "service_id");
    }

    @Implementation
    protected static void ko_lobby_auth_t_service_id_set(long a0, ko_lobby_auth_t a1, int a2) {
        LobbyServer.heap.put(a0, "service_id", a2);
    }

    @Implementation
    protected static long ko_lobby_auth_t_signature_get(long a0, ko_lobby_auth_t a1) {
        return LobbyServer.heap.getLong(a0, "signature");
    }

    @Implementation
    protected static void ko_lobby_auth_t_signature_set(long a0, ko_lobby_auth_t a1, long a2, ko_str_t a3) {
        LobbyServer.heap.put(a0, "signature", a2);
    }

    @Implementation
    protected static short ko_lobby_auth_t_version_game_get(long a0, ko_lobby_auth_t a1) {
        return (short) LobbyServer.heap.getInt(a0, "version_game");
    }

    @Implementation
    protected static void ko_lobby_auth_t_version_game_set(long a0, ko_lobby_auth_t a1, short a2) {
        LobbyServer.heap.put(a0, "version_game", (int) a2);
    }

    @Implementation
    protected static short ko_lobby_auth_t_version_sdk_get(long a0, ko_lobby_auth_t a1) {
        return (short) LobbyServer.heap.getInt(a0, "version_sdk");
    }

    @Implementation
    protected static void ko_lobby_auth_t_version_sdk_set(long a0, ko_lobby_auth_t a1, short a2) {
        LobbyServer.heap.put(a0, "version_sdk", (int) a2);
    }

    @Implementation
    protected static int ko_lobby_dist_ping_t_delay_get(long a0, ko_lobby_dist_ping_t a1) {
        return LobbyServer.heap.getInt(a0, "delay");
    }

    @Implementation
    protected static void ko_lobby_dist_ping_t_delay_set(long a0, ko_lobby_dist_ping_t a1, int a2) {
        LobbyServer.heap.put(a0, "delay", a2);
    }

    @Implementation
    protected static int ko_lobby_dist_ping_t_dist_id_get(long a0, ko_lobby_dist_ping_t a1) {
        return LobbyServer.heap.getInt(a0, "dist_id");
    }

    @Implementation
    protected static void ko_lobby_dist_ping_t_dist_id_set(long a0, ko_lobby_dist_ping_t a1, int a2) {
        LobbyServer.heap.put(a0, "dist_id", a2);
    }

    @Implementation
    protected static int ko_lobby_itf_delay_item_s_msec_get(long a0, ko_lobby_itf_delay_item_s a1) {
        return LobbyServer.heap.getInt(a0, "msec");
    }

    @Implementation
    protected static void ko_lobby_itf_delay_item_s_msec_set(long a0, ko_lobby_itf_delay_item_s a1, int a2) {
        LobbyServer.heap.put(a0, "msec", a2);
    }

    @Implementation
    protected static int ko_lobby_itf_delay_item_s_user_id_get(long a0, ko_lobby_itf_delay_item_s a1) {
        return LobbyServer.heap.getInt(a0, "user_id");
    }

    @Implementation
    protected static void ko_lobby_itf_delay_item_s_user_id_set(long a0, ko_lobby_itf_delay_item_s a1, int a2) {
        LobbyServer.heap.put(a0, "user_id", a2);
    }

    @Implementation
    protected static int ko_lobby_login_rsp_t_rtn_get(long a0, ko_lobby_login_rsp_t a1) {
        return LobbyServer.heap.getInt(a0, "rtn");
    }

    @Implementation
    protected static void ko_lobby_login_rsp_t_rtn_set(long a0, ko_lobby_login_rsp_t a1, int a2) {
        LobbyServer.heap.put(a0, "rtn", a2);
    }

    @Implementation
    protected static long ko_lobby_login_rsp_t_score_get(long a0, ko_lobby_login_rsp_t a1) {
        return LobbyServer.heap.getLong(a0, "score");
    }

    @Implementation
    protected static void ko_lobby_login_rsp_t_score_set(long a0, ko_lobby_login_rsp_t a1, long a2, ko_lobby_score_t a3) {
        LobbyServer.heap.put(a0, "score", a2);
    }

    @Implementation
    protected static int ko_lobby_ping_report_t_dist_count_get(long a0, ko_lobby_ping_report_t a1) {
        return LobbyServer.heap.getInt(a0, "dist_count");
    }

    @Implementation
    protected static void ko_lobby_ping_report_t_dist_count_set(long a0, ko_lobby_ping_report_t a1, int a2) {
        LobbyServer.heap.put(a0, "dist_count", a2);
    }

    @Implementation
    protected static int ko_lobby_ping_report_t_engine_type_get(long a0, ko_lobby_ping_report_t a1) {
        return LobbyServer.heap.getInt(a0, "engine_type");
    }

    @Implementation
    protected static void ko_lobby_ping_report_t_engine_type_set(long a0, ko_lobby_ping_report_t a1, int a2) {
        LobbyServer.heap.put(a0, "engine_type", a2);
    }

    @Implementation
    protected static long ko_lobby_ping_report_t_getItem(long a0, ko_lobby_ping_report_t a1, long a2) {
        // Each item is kept under its own key, "item" plus the index, in the report's map and
        // never behind the items handle. Entries set this way therefore cannot be reached through
        // items_get, where the native struct keeps one array behind items.
        return LobbyServer.heap.getLong(a0, "item" + a2);
    }

    @Implementation
    protected static long ko_lobby_ping_report_t_items_get(long a0, ko_lobby_ping_report_t a1) {
        return LobbyServer.heap.getLong(a0, "items");
    }

    @Implementation
    protected static void ko_lobby_ping_report_t_items_set(long a0, ko_lobby_ping_report_t a1, long a2, ko_lobby_dist_ping_t a3) {
        LobbyServer.heap.put(a0, "items", a2);
    }

    @Implementation
    protected static int ko_lobby_ping_report_t_net_type_get(long a0, ko_lobby_ping_report_t a1) {
        return LobbyServer.heap.getInt(a0, "net_type");
    }

    @Implementation
    protected static void ko_lobby_ping_report_t_net_type_set(long a0, ko_lobby_ping_report_t a1, int a2) {
        LobbyServer.heap.put(a0, "net_type", a2);
    }

    @Implementation
    protected static int ko_lobby_ping_report_t_os_type_get(long a0, ko_lobby_ping_report_t a1) {
        return LobbyServer.heap.getInt(a0, "os_type");
    }

    @Implementation
    protected static void ko_lobby_ping_report_t_os_type_set(long a0, ko_lobby_ping_report_t a1, int a2) {
        LobbyServer.heap.put(a0, "os_type", a2);
    }

    @Implementation
    protected static int ko_lobby_ping_report_t_performance_get(long a0, ko_lobby_ping_report_t a1) {
        return LobbyServer.heap.getInt(a0, "performance");
    }

    @Implementation
    protected static void ko_lobby_ping_report_t_performance_set(long a0, ko_lobby_ping_report_t a1, int a2) {
        LobbyServer.heap.put(a0, "performance", a2);
    }

    @Implementation
    protected static void ko_lobby_ping_report_t_setItem(long a0, ko_lobby_ping_report_t a1, long a2, long a3, ko_lobby_dist_ping_t a4) {
        LobbyServer.heap.put(a0, "item" + a2, a3);
    }

    @Implementation
    protected static int ko_lobby_room_status_ext_t_has_auto_get(long a0, ko_lobby_room_status_ext_t a1) {
        return LobbyServer.heap.getInt(a0, "has_auto");
    }

    @Implementation
    protected static void ko_lobby_room_status_ext_t_has_auto_set(long a0, ko_lobby_room_status_ext_t a1, int a2) {
        LobbyServer.heap.put(a0, "has_auto", a2);
    }

    @Implementation
    protected static char ko_lobby_room_status_ext_t_number_get(long a0, ko_lobby_room_status_ext_t a1) {
        return (char) LobbyServer.heap.getInt(a0, "number");
    }

    @Implementation
    protected static void ko_lobby_room_status_ext_t_number_set(long a0, ko_lobby_room_status_ext_t a1, char a2) {
        LobbyServer.heap.put(a0, "number", (int) a2);
    }

    @Implementation
    protected static int ko_lobby_room_status_ext_t_owner_id_get(long a0, ko_lobby_room_status_ext_t a1) {
        return LobbyServer.heap.getInt(a0, "owner_id");
    }

    @Implementation
    protected static void ko_lobby_room_status_ext_t_owner_id_set(long a0, ko_lobby_room_status_ext_t a1, int a2) {
        LobbyServer.heap.put(a0, "owner_id", a2);
    }

    @Implementation
    protected static int ko_lobby_room_status_ext_t_room_id_get(long a0, ko_lobby_room_status_ext_t a1) {
        return LobbyServer.heap.getInt(a0, "room_id");
    }

    @Implementation
    protected static void ko_lobby_room_status_ext_t_room_id_set(long a0, ko_lobby_room_status_ext_t a1, int a2) {
        LobbyServer.heap.put(a0, "room_id", a2);
    }

    @Implementation
    protected static int ko_lobby_room_status_ext_t_tag_extend_get(long a0, ko_lobby_room_status_ext_t a1) {
        return LobbyServer.heap.getInt(a0, "tag_extend");
    }

    @Implementation
    protected static void ko_lobby_room_status_ext_t_tag_extend_set(long a0, ko_lobby_room_status_ext_t a1, int a2) {
        LobbyServer.heap.put(a0, "tag_extend", a2);
    }

    @Implementation
    protected static long ko_lobby_room_status_ext_t_users_get(long a0, ko_lobby_room_status_ext_t a1) {
        return LobbyServer.heap.getLong(a0, "users");
    }

    @Implementation
    protected static void ko_lobby_room_status_ext_t_users_set(long a0, ko_lobby_room_status_ext_t a1, long a2) {
        LobbyServer.heap.put(a0, "users", a2);
    }

    @Implementation
    protected static int ko_lobby_room_t_ownerid_get(long a0, ko_lobby_room_t a1) {
        return LobbyServer.heap.getInt(a0, "ownerid");
    }

    @Implementation
    protected static void ko_lobby_room_t_ownerid_set(long a0, ko_lobby_room_t a1, int a2) {
        LobbyServer.heap.put(a0, "ownerid", a2);
    }

    @Implementation
    protected static short ko_lobby_room_t_roomid_get(long a0, ko_lobby_room_t a1) {
        return (short) LobbyServer.heap.getInt(a0, "roomid");
    }

    @Implementation
    protected static void ko_lobby_room_t_roomid_set(long a0, ko_lobby_room_t a1, short a2) {
        LobbyServer.heap.put(a0, "roomid", (int) a2);
    }

    @Implementation
    protected static short ko_lobby_room_t_status_get(long a0, ko_lobby_room_t a1) {
        return (short) LobbyServer.heap.getInt(a0, "status");
    }

    @Implementation
    protected static void ko_lobby_room_t_status_set(long a0, ko_lobby_room_t a1, short a2) {
        LobbyServer.heap.put(a0, "status", (int) a2);
    }

    @Implementation
    protected static short ko_lobby_room_t_usernum_get(long a0, ko_lobby_room_t a1) {
        return (short) LobbyServer.heap.getInt(a0, "usernum");
    }

    @Implementation
    protected static void ko_lobby_room_t_usernum_set(long a0, ko_lobby_room_t a1, short a2) {
        LobbyServer.heap.put(a0, "usernum", (int) a2);
    }

    @Implementation
    protected static long ko_lobby_room_t_users_get(long a0, ko_lobby_room_t a1) {
        return LobbyServer.heap.getLong(a0, "users");
    }

    @Implementation
    protected static void ko_lobby_room_t_users_set(long a0, ko_lobby_room_t a1, long a2) {
        LobbyServer.heap.put(a0, "users", a2);
    }

    @Implementation
    protected static int ko_lobby_room_users_t_cmd_get(long a0, ko_lobby_room_users_t a1) {
        return LobbyServer.heap.getInt(a0, "cmd");
    }

    @Implementation
    protected static void ko_lobby_room_users_t_cmd_set(long a0, ko_lobby_room_users_t a1, int a2) {
        LobbyServer.heap.put(a0, "cmd", a2);
    }

    @Implementation
    protected static int ko_lobby_room_users_t_num_get(long a0, ko_lobby_room_users_t a1) {
        return LobbyServer.heap.getInt(a0, "num");
    }

    @Implementation
    protected static void ko_lobby_room_users_t_num_set(long a0, ko_lobby_room_users_t a1, int a2) {
        LobbyServer.heap.put(a0, "num", a2);
    }

    @Implementation
    protected static int ko_lobby_room_users_t_roomid_get(long a0, ko_lobby_room_users_t a1) {
        return LobbyServer.heap.getInt(a0, "roomid");
    }

    @Implementation
    protected static void ko_lobby_room_users_t_roomid_set(long a0, ko_lobby_room_users_t a1, int a2) {
        LobbyServer.heap.put(a0, "roomid", a2);
    }

    @Implementation
    protected static long ko_lobby_room_users_t_userid_get(long a0, ko_lobby_room_users_t a1) {
        return LobbyServer.heap.getLong(a0, "userid");
    }

    @Implementation
    protected static void ko_lobby_room_users_t_userid_set(long a0, ko_lobby_room_users_t a1, long a2) {
        LobbyServer.heap.put(a0, "userid", a2);
    }

    @Implementation
    protected static int ko_lobby_score_t_a_get(long a0, ko_lobby_score_t a1) {
        return LobbyServer.heap.getInt(a0, "a");
    }

    @Implementation
    protected static void ko_lobby_score_t_a_set(long a0, ko_lobby_score_t a1, int a2) {
        LobbyServer.heap.put(a0, "a", a2);
    }

    @Implementation
    protected static int ko_lobby_score_t_b_get(long a0, ko_lobby_score_t a1) {
        return LobbyServer.heap.getInt(a0, "b");
    }

    @Implementation
    protected static void ko_lobby_score_t_b_set(long a0, ko_lobby_score_t a1, int a2) {
        LobbyServer.heap.put(a0, "b", a2);
    }

    @Implementation
    protected static int ko_lobby_score_t_c_get(long a0, ko_lobby_score_t a1) {
        return LobbyServer.heap.getInt(a0, "c");
    }

    @Implementation
    protected static void ko_lobby_score_t_c_set(long a0, ko_lobby_score_t a1, int a2) {
        LobbyServer.heap.put(a0, "c", a2);
    }

    @Implementation
    protected static int ko_lobby_score_t_extend_0_get(long a0, ko_lobby_score_t a1) {
        return LobbyServer.heap.getInt(a0, "extend_0");
    }

    @Implementation
    protected static void ko_lobby_score_t_extend_0_set(long a0, ko_lobby_score_t a1, int a2) {
        LobbyServer.heap.put(a0, "extend_0", a2);
    }

    @Implementation
    protected static int ko_lobby_score_t_extend_1_get(long a0, ko_lobby_score_t a1) {
        return LobbyServer.heap.getInt(a0, "extend_1");
    }

    @Implementation
    protected static void ko_lobby_score_t_extend_1_set(long a0, ko_lobby_score_t a1, int a2) {
        LobbyServer.heap.put(a0, "extend_1", a2);
    }

    @Implementation
    protected static int ko_lobby_score_t_extend_2_get(long a0, ko_lobby_score_t a1) {
        return LobbyServer.heap.getInt(a0, "extend_2");
    }

    @Implementation
    protected static void ko_lobby_score_t_extend_2_set(long a0, ko_lobby_score_t a1, int a2) {
        LobbyServer.heap.put(a0, "extend_2", a2);
    }

    @Implementation
    protected static int ko_lobby_score_t_extend_3_get(long a0, ko_lobby_score_t a1) {
        return LobbyServer.heap.getInt(a0, "extend_3");
    }

    @Implementation
    protected static void ko_lobby_score_t_extend_3_set(long a0, ko_lobby_score_t a1, int a2) {
        LobbyServer.heap.put(a0, "extend_3", a2);
    }

    @Implementation
    protected static int ko_lobby_score_t_extend_4_get(long a0, ko_lobby_score_t a1) {
        return LobbyServer.heap.getInt(a0, "extend_4");
    }

    @Implementation
    protected static void ko_lobby_score_t_extend_4_set(long a0, ko_lobby_score_t a1, int a2) {
        LobbyServer.heap.put(a0, "extend_4", a2);
    }

    @Implementation
    protected static int ko_lobby_score_t_extend_5_get(long a0, ko_lobby_score_t a1) {
        return LobbyServer.heap.getInt(a0, "extend_5");
    }

    @Implementation
    protected static void ko_lobby_score_t_extend_5_set(long a0, ko_lobby_score_t a1, int a2) {
        LobbyServer.heap.put(a0, "extend_5", a2);
    }

    @Implementation
    protected static int ko_lobby_score_t_extend_6_get(long a0, ko_lobby_score_t a1) {
        return LobbyServer.heap.getInt(a0, "extend_6");
    }

    @Implementation
    protected static void ko_lobby_score_t_extend_6_set(long a0, ko_lobby_score_t a1, int a2) {
        LobbyServer.heap.put(a0, "extend_6", a2);
    }

    @Implementation
    protected static int ko_lobby_score_t_extend_7_get(long a0, ko_lobby_score_t a1) {
        return LobbyServer.heap.getInt(a0, "extend_7");
    }

    @Implementation
    protected static void ko_lobby_score_t_extend_7_set(long a0, ko_lobby_score_t a1, int a2) {
        LobbyServer.heap.put(a0, "extend_7", a2);
    }

    @Implementation
    protected static int ko_lobby_score_t_extend_8_get(long a0, ko_lobby_score_t a1) {
        return LobbyServer.heap.getInt(a0, "extend_8");
    }

    @Implementation
    protected static void ko_lobby_score_t_extend_8_set(long a0, ko_lobby_score_t a1, int a2) {
        LobbyServer.heap.put(a0, "extend_8", a2);
    }

    @Implementation
    protected static int ko_lobby_score_t_extend_9_get(long a0, ko_lobby_score_t a1) {
        return LobbyServer.heap.getInt(a0, "extend_9");
    }

    @Implementation
    protected static void ko_lobby_score_t_extend_9_set(long a0, ko_lobby_score_t a1, int a2) {
        LobbyServer.heap.put(a0, "extend_9", a2);
    }

    @Implementation
    protected static int ko_lobby_score_t_extend_num_get(long a0, ko_lobby_score_t a1) {
        return LobbyServer.heap.getInt(a0, "extend_num");
    }

    @Implementation
    protected static void ko_lobby_score_t_extend_num_set(long a0, ko_lobby_score_t a1, int a2) {
        LobbyServer.heap.put(a0, "extend_num", a2);
    }

    @Implementation
    protected static int ko_lobby_score_t_roomID_get(long a0, ko_lobby_score_t a1) {
        return LobbyServer.heap.getInt(a0, "roomID");
    }

    @Implementation
    protected static void ko_lobby_score_t_roomID_set(long a0, ko_lobby_score_t a1, int a2) {
        LobbyServer.heap.put(a0, "roomID", a2);
    }

    @Implementation
    protected static int ko_lobby_score_t_roundID_get(long a0, ko_lobby_score_t a1) {
        return LobbyServer.heap.getInt(a0, "roundID");
    }

    @Implementation
    protected static void ko_lobby_score_t_roundID_set(long a0, ko_lobby_score_t a1, int a2) {
        LobbyServer.heap.put(a0, "roundID", a2);
    }

    @Implementation
    protected static int ko_lobby_score_t_status_get(long a0, ko_lobby_score_t a1) {
        return LobbyServer.heap.getInt(a0, "status");
    }

    @Implementation
    protected static void ko_lobby_score_t_status_set(long a0, ko_lobby_score_t a1, int a2) {
        LobbyServer.heap.put(a0, "status", a2);
    }

    @Implementation
    protected static int ko_lobby_score_t_userID_get(long a0, ko_lobby_score_t a1) {
        return LobbyServer.heap.getInt(a0, "userID");
    }

    @Implementation
    protected static void ko_lobby_score_t_userID_set(long a0, ko_lobby_score_t a1, int a2) {
        LobbyServer.heap.put(a0, "userID", a2);
    }

    /**
     * The callback slots of ko_lobby_t only store and return numbers here and nothing calls
     * through them. LobbyServer calls the Java object given to ko_lobby_init instead, unlike the
     * native lobby, which calls the functions these slots hold.
     */
    @Implementation
    protected static long ko_lobby_t_ko_lobby_delay_frame_get(long a0, ko_lobby_t a1) {
        return LobbyServer.heap.getLong(a0, "ko_lobby_delay_frame");
    }

    @Implementation
    protected static void ko_lobby_t_ko_lobby_delay_frame_set(long a0, ko_lobby_t a1, long a2) {
        LobbyServer.heap.put(a0, "ko_lobby_delay_frame", a2);
    }

    @Implementation
    protected static long ko_lobby_t_ko_lobby_err_get(long a0, ko_lobby_t a1) {
        return LobbyServer.heap.getLong(a0, "ko_lobby_err");
    }

    @Implementation
    protected static void ko_lobby_t_ko_lobby_err_set(long a0, ko_lobby_t a1, long a2) {
        LobbyServer.heap.put(a0, "ko_lobby_err", a2);
    }

    @Implementation
    protected static long ko_lobby_t_ko_lobby_game_over_get(long a0, ko_lobby_t a1) {
        return LobbyServer.heap.getLong(a0, "ko_lobby_game_over");
    }

    @Implementation
    protected static void ko_lobby_t_ko_lobby_game_over_set(long a0, ko_lobby_t a1, long a2) {
        LobbyServer.heap.put(a0, "ko_lobby_game_over", a2);
    }

    @Implementation
    protected static long ko_lobby_t_ko_lobby_game_start_get(long a0, ko_lobby_t a1) {
        return LobbyServer.heap.getLong(a0, "ko_lobby_game_start");
    }

    @Implementation
    protected static void ko_lobby_t_ko_lobby_game_start_set(long a0, ko_lobby_t a1, long a2) {
        LobbyServer.heap.put(a0, "ko_lobby_game_start", a2);
    }

    @Implementation
    protected static long ko_lobby_t_ko_lobby_login_get(long a0, ko_lobby_t a1) {
        return LobbyServer.heap.getLong(a0, "ko_lobby_login");
    }

    @Implementation
    protected static void ko_lobby_t_ko_lobby_login_set(long a0, ko_lobby_t a1, long a2) {
        LobbyServer.heap.put(a0, "ko_lobby_login", a2);
    }

    @Implementation
    protected static long ko_lobby_t_ko_lobby_message_get(long a0, ko_lobby_t a1) {
        return LobbyServer.heap.getLong(a0, "ko_lobby_message");
    }

    @Implementation
    protected static void ko_lobby_t_ko_lobby_message_set(long a0, ko_lobby_t a1, long a2) {
        LobbyServer.heap.put(a0, "ko_lobby_message", a2);
    }

    @Implementation
    protected static long ko_lobby_t_ko_lobby_news_room_get(long a0, ko_lobby_t a1) {
        return LobbyServer.heap.getLong(a0, "ko_lobby_news_room");
    }

    @Implementation
    protected static void ko_lobby_t_ko_lobby_news_room_set(long a0, ko_lobby_t a1, long a2) {
        LobbyServer.heap.put(a0, "ko_lobby_news_room", a2);
    }

    @Implementation
    protected static long ko_lobby_t_ko_lobby_news_user_get(long a0, ko_lobby_t a1) {
        return LobbyServer.heap.getLong(a0, "ko_lobby_news_user");
    }

    @Implementation
    protected static void ko_lobby_t_ko_lobby_news_user_set(long a0, ko_lobby_t a1, long a2) {
        LobbyServer.heap.put(a0, "ko_lobby_news_user", a2);
    }

    @Implementation
    protected static long ko_lobby_t_ko_lobby_recv_get(long a0, ko_lobby_t a1) {
        return LobbyServer.heap.getLong(a0, "ko_lobby_recv");
    }

    @Implementation
    protected static long ko_lobby_t_ko_lobby_recv_reliable_get(long a0, ko_lobby_t a1) {
        return LobbyServer.heap.getLong(a0, "ko_lobby_recv_reliable");
    }

    @Implementation
    protected static void ko_lobby_t_ko_lobby_recv_reliable_set(long a0, ko_lobby_t a1, long a2) {
        LobbyServer.heap.put(a0, "ko_lobby_recv_reliable", a2);
    }

    @Implementation
    protected static void ko_lobby_t_ko_lobby_recv_set(long a0, ko_lobby_t a1, long a2) {
        LobbyServer.heap.put(a0, "ko_lobby_recv", a2);
    }

    @Implementation
    protected static long ko_lobby_t_ko_lobby_room_change_get(long a0, ko_lobby_t a1) {
        return LobbyServer.heap.getLong(a0, "ko_lobby_room_change");
    }

    @Implementation
    protected static void ko_lobby_t_ko_lobby_room_change_set(long a0, ko_lobby_t a1, long a2) {
        LobbyServer.heap.put(a0, "ko_lobby_room_change", a2);
    }

    @Implementation
    protected static long ko_lobby_t_ko_lobby_room_delay_get(long a0, ko_lobby_t a1) {
        return LobbyServer.heap.getLong(a0, "ko_lobby_room_delay");
    }

    @Implementation
    protected static void ko_lobby_t_ko_lobby_room_delay_set(long a0, ko_lobby_t a1, long a2) {
        LobbyServer.heap.put(a0, "ko_lobby_room_delay", a2);
    }

    @Implementation
    protected static long ko_lobby_t_ko_lobby_room_extend_change_get(long a0, ko_lobby_t a1) {
        return LobbyServer.heap.getLong(a0, "ko_lobby_room_extend_change");
    }

    @Implementation
    protected static void ko_lobby_t_ko_lobby_room_extend_change_set(long a0, ko_lobby_t a1, long a2) {
        LobbyServer.heap.put(a0, "ko_lobby_room_extend_change", a2);
    }

    @Implementation
    protected static long ko_lobby_t_ko_lobby_room_in_get(long a0, ko_lobby_t a1) {
        return LobbyServer.heap.getLong(a0, "ko_lobby_room_in");
    }

    @Implementation
    protected static void ko_lobby_t_ko_lobby_room_in_set(long a0, ko_lobby_t a1, long a2) {
        LobbyServer.heap.put(a0, "ko_lobby_room_in", a2);
    }

    @Implementation
    protected static long ko_lobby_t_ko_lobby_room_match_get(long a0, ko_lobby_t a1) {
        return LobbyServer.heap.getLong(a0, "ko_lobby_room_match");
    }

    @Implementation
    protected static void ko_lobby_t_ko_lobby_room_match_set(long a0, ko_lobby_t a1, long a2) {
        LobbyServer.heap.put(a0, "ko_lobby_room_match", a2);
    }

    @Implementation
    protected static long ko_lobby_t_ko_lobby_room_num_get(long a0, ko_lobby_t a1) {
        return LobbyServer.heap.getLong(a0, "ko_lobby_room_num");
    }

    @Implementation
    protected static void ko_lobby_t_ko_lobby_room_num_set(long a0, ko_lobby_t a1, long a2) {
        LobbyServer.heap.put(a0, "ko_lobby_room_num", a2);
    }

    @Implementation
    protected static long ko_lobby_t_ko_lobby_room_owner_get(long a0, ko_lobby_t a1) {
        return LobbyServer.heap.getLong(a0, "ko_lobby_room_owner");
    }

    @Implementation
    protected static void ko_lobby_t_ko_lobby_room_owner_set(long a0, ko_lobby_t a1, long a2) {
        LobbyServer.heap.put(a0, "ko_lobby_room_owner", a2);
    }

    @Implementation
    protected static int ko_lobby_user_state_s_role_id_get(long a0, ko_lobby_user_state_s a1) {
        return LobbyServer.heap.getInt(a0, "role_id");
    }

    @Implementation
    protected static void ko_lobby_user_state_s_role_id_set(long a0, ko_lobby_user_state_s a1, int a2) {
        LobbyServer.heap.put(a0, "role_id", a2);
    }

    @Implementation
    protected static int ko_lobby_user_state_s_state_get(long a0, ko_lobby_user_state_s a1) {
        return LobbyServer.heap.getInt(a0, "state");
    }

    @Implementation
    protected static void ko_lobby_user_state_s_state_set(long a0, ko_lobby_user_state_s a1, int a2) {
        LobbyServer.heap.put(a0, "state", a2);
    }

    @Implementation
    protected static int ko_lobby_user_state_s_user_id_get(long a0, ko_lobby_user_state_s a1) {
        return LobbyServer.heap.getInt(a0, "user_id");
    }

    @Implementation
    protected static void ko_lobby_user_state_s_user_id_set(long a0, ko_lobby_user_state_s a1, int a2) {
        LobbyServer.heap.put(a0, "user_id", a2);
    }

    @Implementation
    protected static short ko_lobby_user_t_status_get(long a0, ko_lobby_user_t a1) {
        return (short) LobbyServer.heap.getInt(a0, "status");
    }

    @Implementation
    protected static void ko_lobby_user_t_status_set(long a0, ko_lobby_user_t a1, short a2) {
        LobbyServer.heap.put(a0, "status", (int) a2);
    }

    @Implementation
    protected static int ko_lobby_user_t_userid_get(long a0, ko_lobby_user_t a1) {
        return LobbyServer.heap.getInt(a0, "userid");
    }

    @Implementation
    protected static void ko_lobby_user_t_userid_set(long a0, ko_lobby_user_t a1, int a2) {
        LobbyServer.heap.put(a0, "userid", a2);
    }

    @Implementation
    protected static long ko_lobby_user_t_username_get(long a0, ko_lobby_user_t a1) {
        return LobbyServer.heap.getLong(a0, "username");
    }

    @Implementation
    protected static void ko_lobby_user_t_username_set(long a0, ko_lobby_user_t a1, long a2, ko_str_t a3) {
        LobbyServer.heap.put(a0, "username", a2);
    }

    @Implementation
    protected static String ko_str_t_data_get(long a0, ko_str_t a1) {
        return (String) LobbyServer.heap.get(a0, "data");
    }

    @Implementation
    protected static void ko_str_t_data_set(long a0, ko_str_t a1, String a2) {
        LobbyServer.heap.put(a0, "data", a2);
    }

    @Implementation
    protected static long ko_str_t_size_get(long a0, ko_str_t a1) {
        return LobbyServer.heap.getLong(a0, "size");
    }

    @Implementation
    protected static void ko_str_t_size_set(long a0, ko_str_t a1, long a2) {
        LobbyServer.heap.put(a0, "size", a2);
    }

    @Implementation
    protected static long new_ko_itf_tag_t() {
        return LobbyServer.heap.alloc();
    }

    @Implementation
    protected static long new_ko_lobby_auth_t() {
        return LobbyServer.heap.alloc();
    }

    @Implementation
    protected static long new_ko_lobby_dist_ping_t() {
        return LobbyServer.heap.alloc();
    }

    @Implementation
    protected static long new_ko_lobby_itf_delay_item_s() {
        return LobbyServer.heap.alloc();
    }

    @Implementation
    protected static long new_ko_lobby_login_rsp_t() {
        return LobbyServer.heap.alloc();
    }

    @Implementation
    protected static long new_ko_lobby_ping_report_t() {
        return LobbyServer.heap.alloc();
    }

    @Implementation
    protected static long new_ko_lobby_room_status_ext_t() {
        return LobbyServer.heap.alloc();
    }

    @Implementation
    protected static long new_ko_lobby_room_t() {
        return LobbyServer.heap.alloc();
    }

    @Implementation
    protected static long new_ko_lobby_room_users_t() {
        return LobbyServer.heap.alloc();
    }

    @Implementation
    protected static long new_ko_lobby_score_t() {
        return LobbyServer.heap.alloc();
    }

    @Implementation
    protected static long new_ko_lobby_t() {
        return LobbyServer.heap.alloc();
    }

    @Implementation
    protected static long new_ko_lobby_user_state_s() {
        return LobbyServer.heap.alloc();
    }

    @Implementation
    protected static long new_ko_lobby_user_t() {
        return LobbyServer.heap.alloc();
    }

    @Implementation
    protected static long new_ko_str_t() {
        return LobbyServer.heap.alloc();
    }

    @Implementation
    protected static long new_ko_buf_t() {
        return LobbyServer.heap.alloc();
    }

    @Implementation
    protected static void delete_ko_buf_t(long a0) {
        LobbyServer.heap.free(a0);
    }

    @Implementation
    protected static void ko_buf_t_BYTE_set(long a0, ko_buf_t a1, byte[] a2) {
        // Stores the caller's array itself, and ko_lobby_send later records that same array. Bytes
        // written into it after sending therefore also change LobbyServer.getSent(), whereas a
        // native buffer would hold its own copy.
        LobbyServer.heap.put(a0, "BYTE", a2);
    }

    @Implementation
    protected static byte[] ko_buf_t_BYTE_get(long a0, ko_buf_t a1) {
        return (byte[]) LobbyServer.heap.get(a0, "BYTE");
    }

    @Implementation
    protected static void ko_buf_t_size_set(long a0, ko_buf_t a1, long a2) {
        LobbyServer.heap.put(a0, "size", a2);
    }

    @Implementation
    protected static long ko_buf_t_size_get(long a0, ko_buf_t a1) {
        return LobbyServer.heap.getLong(a0, "size");
    }

    @Implementation
    protected static int ko_lobby_init(long a0, ko_lobby_t a1) {
        // Only keeps a1 as the callback when it is a KOLobbyInterface. The struct at a0 and its
        // slots are not read, and 0 comes back without any connection being made.
        return LobbyServer.get().ko_lobby_init(a0, a1);
    }

    @Implementation
    protected static void ko_lobby_uninit() {
        LobbyServer.get().ko_lobby_uninit();
    }

    @Implementation
    protected static int ko_lobby_auth_set(long a0, ko_lobby_auth_t a1, int userId) {
        return LobbyServer.get().ko_lobby_auth_set(a0, a1, userId);
    }

    @Implementation
    protected static int ko_lobby_entry() {
        // Does nothing and reports 0.
        return LobbyServer.get().ko_lobby_entry();
    }

    @Implementation
    protected static int ko_lobby_leave() {
        return LobbyServer.get().ko_lobby_leave();
    }

    @Implementation
    protected static int ko_lobby_game_login(long a0, ko_str_t token) {
        // No server check takes place. The login is accepted (200) for any positive user id from
        // auth_set and a ko_str_t at a0 with non-empty data, else 202. The token object itself is
        // not read, and the answer arrives later on the main looper, not during this call.
        return LobbyServer.get().ko_lobby_game_login(a0, token);
    }

    @Implementation
    protected static int ko_lobby_game_logout() {
        return LobbyServer.get().ko_lobby_game_logout();
    }

    @Implementation
    protected static int ko_lobby_room_in(int roomId, int matchType) {
        // Without an accepted login this returns -1 and posts room_in(-1). Otherwise a room is
        // made on the spot, with room 0 taking the next number from 1001. Outside match type 1, a
        // second player (user id plus 1) joins at 1000 ms and gets ready at 2000 ms.
        return LobbyServer.get().ko_lobby_room_in(roomId, matchType);
    }

    @Implementation
    protected static int ko_lobby_room_out(int roomId) {
        return LobbyServer.get().ko_lobby_room_out(roomId);
    }

    @Implementation
    protected static int ko_lobby_room_num() {
        return LobbyServer.get().ko_lobby_room_num();
    }

    @Implementation
    protected static int ko_lobby_ready() {
        return LobbyServer.get().ko_lobby_ready();
    }

    @Implementation
    protected static int ko_lobby_cancel_ready() {
        return LobbyServer.get().ko_lobby_cancel_ready();
    }

    @Implementation
    protected static int ko_lobby_start() {
        return LobbyServer.get().ko_lobby_start();
    }

    @Implementation
    protected static int ko_lobby_over(int roomId, long a1, ko_lobby_score_t score) {
        return LobbyServer.get().ko_lobby_over(roomId, a1, score);
    }

    @Implementation
    protected static int ko_lobby_send(long a0, ko_lobby_room_users_t to, long a2, ko_buf_t buf) {
        // Only records the bytes of buffer a2 for LobbyServer.getSent(). The target a0 and the
        // users are ignored, and nothing reaches other players.
        return LobbyServer.get().ko_lobby_send(a0, to, a2, buf);
    }

    @Implementation
    protected static int ko_lobby_send_reliable(long a0, ko_lobby_room_users_t to, long a2, ko_buf_t buf) {
        // Handled exactly like ko_lobby_send.
        return LobbyServer.get().ko_lobby_send_reliable(a0, to, a2, buf);
    }

    @Implementation
    protected static int ko_lobby_news_onoff_room(char on) {
        // Switching room news on or off has no effect here; the call returns 0.
        return LobbyServer.get().ko_lobby_news_onoff_room(on);
    }

    @Implementation
    protected static int ko_lobby_news_onoff_userlist(char on) {
        return LobbyServer.get().ko_lobby_news_onoff_userlist(on);
    }

    @Implementation
    protected static int ko_lobby_report_ping(long a0, ko_lobby_ping_report_t report) {
        // The ping report is not read; room delays always show LobbyServer.PING_MS for every
        // player.
        return LobbyServer.get().ko_lobby_report_ping(a0, report);
    }
}
