/*
 * Holds seven compile-time int constants that the compiler copies into callers; all share the
 * upper bits 0x7f04 and differ in the lower bits.
 */
package cn.elreza.emulator;

public final class R$anim {
    public static final int ko_cycle_7=0x7f04000c;
    public static final int ko_radar=0x7f040022;
    public static final int ko_shake=0x7f040027;


    public static final int slide_in_from_bottom=0x7f04003c;
    public static final int slide_in_from_top=0x7f04003d;
    public static final int slide_out_to_bottom=0x7f04003e;
    public static final int slide_out_to_top=0x7f04003f;
  }
