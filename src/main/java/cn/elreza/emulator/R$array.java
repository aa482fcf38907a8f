/*
 * Holds named int constants, each a static final compile-time constant that the Java compiler
 * copies into any class reading it, so a changed value here reaches already compiled callers only
 * once they are rebuilt. Every value shares the upper sixteen bits 0x7f0a and differs in the lower
 * sixteen, which rise strictly from top to bottom with gaps between them. Most constants come in
 * pairs whose names end in entries and entryvalues or in options and values, and the second of
 * each pair is exactly one above the first.
 */
package cn.elreza.emulator;

/**
 * No constructor is written, so Java supplies a public no-argument one, and being final the class
 * cannot be subclassed.
 */
public final class R$array {
		/**
		 * Example of the pairing rule: 0x7f0a0001 here and 0x7f0a0002 on the next line differ by
		 * one, as every options/values or entries/entryvalues pair in this class does.
		 */
		public static final int ko_aspect_ratio_entries=0x7f0a0001;
		public static final int ko_aspect_ratio_entryvalues=0x7f0a0002;
		public static final int ko_auto_sync_client_entries=0x7f0a0003;
		public static final int ko_auto_sync_client_entryvalues=0x7f0a0004;
		/**
		 * This options constant has no values partner in the class, and the entryvalues constant
		 * after it has no entries partner, so the pairing rule does not cover either.
		 */
		public static final int ko_exit_game_options=0x7f0a000a;
		public static final int ko_fast_forward_speed_entryvalues=0x7f0a000b;
		public static final int ko_fba_pref_scaleMode_options=0x7f0a000c;
		public static final int ko_fba_pref_scaleMode_values=0x7f0a000d;
		/**
		 * The extentions, filters, handle_select, nes_options and platform constants stand alone
		 * without a partner constant.
		 */
		public static final int ko_fc_extentions=0x7f0a000e;
		public static final int ko_file_chooser_filters=0x7f0a0015;
		public static final int ko_frame_skip_entries=0x7f0a0017;
		public static final int ko_frame_skip_entryvalues=0x7f0a0018;
		public static final int ko_game_fc_file_chooser_filters=0x7f0a0019;
		public static final int ko_game_file_chooser_filters=0x7f0a001a;
		public static final int ko_game_gba_file_chooser_filters=0x7f0a001b;
		public static final int ko_game_snes_file_chooser_filters=0x7f0a001c;
		public static final int ko_gba_extentions=0x7f0a001d;
		public static final int ko_gba_file_chooser_filters=0x7f0a001e;
		public static final int ko_gba_scaling_mode_entries=0x7f0a001f;
		public static final int ko_gba_scaling_mode_entryvalues=0x7f0a0020;
		public static final int ko_handle_select=0x7f0a0021;
		public static final int ko_nes_options=0x7f0a0025;
		public static final int ko_orientation_entries=0x7f0a0026;
		public static final int ko_orientation_entryvalues=0x7f0a0027;
		public static final int ko_platform=0x7f0a0028;
		/**
		 * The twenty pref pairs fill 0x7f0a0029 to 0x7f0a0050 without a gap, each options value
		 * odd and its values partner the even number after it.
		 */
		public static final int ko_pref_autofire_options=0x7f0a0029;
		public static final int ko_pref_autofire_values=0x7f0a002a;
		public static final int ko_pref_automap_options=0x7f0a002b;
		public static final int ko_pref_automap_values=0x7f0a002c;
		public static final int ko_pref_buttons_size_options=0x7f0a002d;
		public static final int ko_pref_buttons_size_values=0x7f0a002e;
		public static final int ko_pref_controller_type_options=0x7f0a002f;
		public static final int ko_pref_controller_type_values=0x7f0a0030;
		public static final int ko_pref_dz_options=0x7f0a0031;
		public static final int ko_pref_dz_values=0x7f0a0032;
		public static final int ko_pref_frameskip_options=0x7f0a0033;
		public static final int ko_pref_frameskip_values=0x7f0a0034;
		public static final int ko_pref_global_video_render_options=0x7f0a0035;
		public static final int ko_pref_global_video_render_values=0x7f0a0036;
		public static final int ko_pref_input_external_options=0x7f0a0037;
		public static final int ko_pref_input_external_values=0x7f0a0038;
		public static final int ko_pref_low_norm_or_hight_options=0x7f0a0039;
		public static final int ko_pref_low_norm_or_hight_values=0x7f0a003a;
		public static final int ko_pref_numbuttons_options=0x7f0a003b;
		public static final int ko_pref_numbuttons_values=0x7f0a003c;
		public static final int ko_pref_overlay_intensity_options=0x7f0a003d;
		public static final int ko_pref_overlay_intensity_values=0x7f0a003e;
		public static final int ko_pref_px_options=0x7f0a003f;
		public static final int ko_pref_px_values=0x7f0a0040;
		public static final int ko_pref_resolution_options=0x7f0a0041;
		public static final int ko_pref_resolution_values=0x7f0a0042;
		public static final int ko_pref_scaleMode_options=0x7f0a0043;
		public static final int ko_pref_scaleMode_values=0x7f0a0044;
		public static final int ko_pref_sound_engine_options=0x7f0a0045;
		public static final int ko_pref_sound_engine_values=0x7f0a0046;
		public static final int ko_pref_sound_options=0x7f0a0047;
		public static final int ko_pref_sound_values=0x7f0a0048;
		public static final int ko_pref_speed_options=0x7f0a0049;
		public static final int ko_pref_speed_values=0x7f0a004a;
		public static final int ko_pref_stick_options=0x7f0a004b;
		public static final int ko_pref_stick_values=0x7f0a004c;
		public static final int ko_pref_tilt_neutralz_options=0x7f0a004d;
		public static final int ko_pref_tilt_neutralz_values=0x7f0a004e;
		public static final int ko_pref_vsync_options=0x7f0a004f;
		public static final int ko_pref_vsync_values=0x7f0a0050;
		/**
		 * No constant uses 0x7f0a0051, and similar gaps appear throughout, so a constant's value
		 * cannot be worked out from its place in the list.
		 */
		public static final int ko_psp_extentions=0x7f0a0052;
		/**
		 * Unlike the other entries constants, this one has no entryvalues partner.
		 */
		public static final int ko_refresh_rate_entries=0x7f0a0055;
		/**
		 * The three reload pairs occupy 0x7f0a0056 to 0x7f0a005b, each options value even and its
		 * values partner the odd number after it.
		 */
		public static final int ko_reload_pref_controller_type_options=0x7f0a0056;
		public static final int ko_reload_pref_controller_type_values=0x7f0a0057;
		public static final int ko_reload_pref_global_video_render_options=0x7f0a0058;
		public static final int ko_reload_pref_global_video_render_values=0x7f0a0059;
		public static final int ko_reload_pref_scaleMode_options=0x7f0a005a;
		public static final int ko_reload_pref_scaleMode_values=0x7f0a005b;
		public static final int ko_scaling_mode_entries=0x7f0a005d;
		public static final int ko_scaling_mode_entryvalues=0x7f0a005e;
		public static final int ko_second_controller_entries=0x7f0a005f;
		public static final int ko_second_controller_entryvalues=0x7f0a0060;
		public static final int ko_sfc_extentions=0x7f0a0061;
		public static final int ko_snes_file_chooser_filters=0x7f0a0062;
		public static final int ko_vkeypad_size_entries=0x7f0a0063;
		/**
		 * 0x7f0a0064 is the largest value here, so the lower sixteen bits run from 0x0001 to
		 * 0x0064 across the class.
		 */
		public static final int ko_vkeypad_size_entryvalues=0x7f0a0064;
 }
