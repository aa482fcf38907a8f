/*
 * Holds one hundred and six int constants naming drawable resources, each a distinct value one
 * above the field listed before it, running from 0x7f020387 to 0x7f0203f0. Callers read the fields
 * by static access, and the class has no methods and no mutable state. Every field is public
 * static final with a constant initializer, so Java inlines the values into the code that reads
 * them; changing a number here has no effect on callers until they are recompiled too.
 */
package master.flame.danmaku;

/**
 * Declared final with only static fields, so it acts as a namespace; no constructor is declared,
 * so the implicit public one remains, though an instance carries no data.
 */
public final class R$drawable {
    /**
     * The one field outside the numbered series comes first and takes the lowest value, so the
     * numbered series starts one higher, at 0x7f020388.
     */
    public static final int wc100 = 0x7f020387;
    /**
     * Values follow the text order of the names, not their numeric suffixes: after suffixes 0 and
     * 1 come 10 and 100 through 104, then 11. Adding a suffix to this value therefore picks the
     * wrong field; for example, 0x7f020388 plus 2 is 0x7f02038a, which belongs to suffix 10.
     */
    public static final int wechat0 = 0x7f020388;
    public static final int wechat1 = 0x7f020389;
    public static final int wechat10 = 0x7f02038a;
    public static final int wechat100 = 0x7f02038b;
    public static final int wechat101 = 0x7f02038c;
    public static final int wechat102 = 0x7f02038d;
    public static final int wechat103 = 0x7f02038e;
    public static final int wechat104 = 0x7f02038f;
    public static final int wechat11 = 0x7f020390;
    public static final int wechat12 = 0x7f020391;
    public static final int wechat13 = 0x7f020392;
    public static final int wechat14 = 0x7f020393;
    public static final int wechat15 = 0x7f020394;
    public static final int wechat16 = 0x7f020395;
    public static final int wechat17 = 0x7f020396;
    public static final int wechat18 = 0x7f020397;
    public static final int wechat19 = 0x7f020398;
    /**
     * Suffix 2 lands at 0x7f020399, seventeen places after suffix 0, because the sixteen names
     * beginning with 1 (1, 10, 100 to 104 and 11 to 19) sort ahead of it.
     */
    public static final int wechat2 = 0x7f020399;
    public static final int wechat20 = 0x7f02039a;
    public static final int wechat21 = 0x7f02039b;
    public static final int wechat22 = 0x7f02039c;
    public static final int wechat23 = 0x7f02039d;
    public static final int wechat24 = 0x7f02039e;
    public static final int wechat25 = 0x7f02039f;
    public static final int wechat26 = 0x7f0203a0;
    public static final int wechat27 = 0x7f0203a1;
    public static final int wechat28 = 0x7f0203a2;
    public static final int wechat29 = 0x7f0203a3;
    /**
     * The same text order repeats for each leading digit: single-digit suffix 3 follows the ten
     * two-digit suffixes 20 to 29, which puts it eleven above suffix 2.
     */
    public static final int wechat3 = 0x7f0203a4;
    public static final int wechat30 = 0x7f0203a5;
    public static final int wechat31 = 0x7f0203a6;
    public static final int wechat32 = 0x7f0203a7;
    public static final int wechat33 = 0x7f0203a8;
    public static final int wechat34 = 0x7f0203a9;
    public static final int wechat35 = 0x7f0203aa;
    public static final int wechat36 = 0x7f0203ab;
    public static final int wechat37 = 0x7f0203ac;
    public static final int wechat38 = 0x7f0203ad;
    public static final int wechat39 = 0x7f0203ae;
    public static final int wechat4 = 0x7f0203af;
    public static final int wechat40 = 0x7f0203b0;
    public static final int wechat41 = 0x7f0203b1;
    public static final int wechat42 = 0x7f0203b2;
    public static final int wechat43 = 0x7f0203b3;
    public static final int wechat44 = 0x7f0203b4;
    public static final int wechat45 = 0x7f0203b5;
    public static final int wechat46 = 0x7f0203b6;
    public static final int wechat47 = 0x7f0203b7;
    public static final int wechat48 = 0x7f0203b8;
    public static final int wechat49 = 0x7f0203b9;
    public static final int wechat5 = 0x7f0203ba;
    public static final int wechat50 = 0x7f0203bb;
    public static final int wechat51 = 0x7f0203bc;
    public static final int wechat52 = 0x7f0203bd;
    public static final int wechat53 = 0x7f0203be;
    public static final int wechat54 = 0x7f0203bf;
    public static final int wechat55 = 0x7f0203c0;
    public static final int wechat56 = 0x7f0203c1;
    public static final int wechat57 = 0x7f0203c2;
    public static final int wechat58 = 0x7f0203c3;
    public static final int wechat59 = 0x7f0203c4;
    public static final int wechat6 = 0x7f0203c5;
    public static final int wechat60 = 0x7f0203c6;
    public static final int wechat61 = 0x7f0203c7;
    public static final int wechat62 = 0x7f0203c8;
    public static final int wechat63 = 0x7f0203c9;
    public static final int wechat64 = 0x7f0203ca;
    public static final int wechat65 = 0x7f0203cb;
    public static final int wechat66 = 0x7f0203cc;
    public static final int wechat67 = 0x7f0203cd;
    public static final int wechat68 = 0x7f0203ce;
    public static final int wechat69 = 0x7f0203cf;
    public static final int wechat7 = 0x7f0203d0;
    public static final int wechat70 = 0x7f0203d1;
    public static final int wechat71 = 0x7f0203d2;
    public static final int wechat72 = 0x7f0203d3;
    public static final int wechat73 = 0x7f0203d4;
    public static final int wechat74 = 0x7f0203d5;
    public static final int wechat75 = 0x7f0203d6;
    public static final int wechat76 = 0x7f0203d7;
    public static final int wechat77 = 0x7f0203d8;
    public static final int wechat78 = 0x7f0203d9;
    public static final int wechat79 = 0x7f0203da;
    public static final int wechat8 = 0x7f0203db;
    public static final int wechat80 = 0x7f0203dc;
    public static final int wechat81 = 0x7f0203dd;
    public static final int wechat82 = 0x7f0203de;
    public static final int wechat83 = 0x7f0203df;
    public static final int wechat84 = 0x7f0203e0;
    public static final int wechat85 = 0x7f0203e1;
    public static final int wechat86 = 0x7f0203e2;
    public static final int wechat87 = 0x7f0203e3;
    public static final int wechat88 = 0x7f0203e4;
    public static final int wechat89 = 0x7f0203e5;
    public static final int wechat9 = 0x7f0203e6;
    public static final int wechat90 = 0x7f0203e7;
    public static final int wechat91 = 0x7f0203e8;
    public static final int wechat92 = 0x7f0203e9;
    public static final int wechat93 = 0x7f0203ea;
    public static final int wechat94 = 0x7f0203eb;
    public static final int wechat95 = 0x7f0203ec;
    public static final int wechat96 = 0x7f0203ed;
    public static final int wechat97 = 0x7f0203ee;
    public static final int wechat98 = 0x7f0203ef;
    /**
     * The last field holds the highest value, 0x7f0203f0. Any field added to the series must keep
     * its value distinct from every field above, or code that keys on the value could not tell the
     * two apart.
     */
    public static final int wechat99 = 0x7f0203f0;
}
