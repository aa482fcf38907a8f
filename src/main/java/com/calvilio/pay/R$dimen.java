/*
 * Holds integer IDs of dimension resources, ko_dimen_* for general sizes and ko_font_* for text
 * sizes, every one of them a 0x7f09 value. Code turns an ID into pixels with
 * Resources.getDimension, getDimensionPixelSize or getDimensionPixelOffset, and the size comes
 * from the resource the ID points to, not from the number in the field's name. Values follow the
 * text order of the names rather than their numeric order, so ko_dimen_2px (0x7f0903d7) lies
 * between ko_dimen_298px and ko_dimen_300px. The fields are independent constants with no shared
 * state and no required call order.
 */
package com.calvilio.pay;

/**
 * Every field is a static final int set from a literal, so javac copies the number into each class
 * that uses it. After a value here changes, callers compiled earlier keep the old ID until they
 * are rebuilt. The same rule lets these names serve as case labels in a switch over a dimension
 * ID.
 */
public final class R$dimen {

    /**0~100***/
    public static final int ko_dimen_0px=0x7f0902c2;
    /**
     * For hairlines the reader matters. getDimensionPixelSize rounds and returns at least 1 for
     * any non-zero size, while getDimensionPixelOffset truncates and returns 0 if the resource's
     * unit scales it below one pixel; a size of zero stays 0 with either. The ID 0x7f090380 sits
     * between ko_dimen_1995px (0x7f09037f) and ko_dimen_200px (0x7f090381), because "1px" compares
     * after "1995px" as text.
     */
    public static final int ko_dimen_1px=0x7f090380;
    /**
     * The size returned for an ID depends on the device. Qualified folders such as values-xhdpi or
     * values-sw600dp may give the same name a different value, and a dp or sp unit is multiplied
     * by the display metrics, so the "2px" in the name need not be the pixel count that comes
     * back.
     */
    public static final int ko_dimen_2px=0x7f0903d7;
    /**
     * ko_dimen_399px, ko_dimen_39px, this field and ko_dimen_400px hold 0x7f090425 to 0x7f090428
     * in turn, since "39px" and "3px" both sort after "399px" and before "400px".
     */
    public static final int ko_dimen_3px=0x7f090427;
    public static final int ko_dimen_4px=0x7f09046f;
    public static final int ko_dimen_5px=0x7f0904b8;
    public static final int ko_dimen_6px=0x7f0904fe;
    public static final int ko_dimen_7px=0x7f090543;
    public static final int ko_dimen_8px=0x7f090583;
    public static final int ko_dimen_9px=0x7f0905c9;
    /**
     * Comparing "1095px" with "10px" stops at '9' versus 'p', and '9' is lower, so ko_dimen_1095px
     * (0x7f0902e0), this field (0x7f0902e1) and ko_dimen_1104px (0x7f0902e2) run in that order.
     * Passing the ID where pixels are expected, as in setPadding(R$dimen.ko_dimen_10px, 0, 0, 0),
     * pads by 2131296993 pixels, the ID's decimal value.
     */
    public static final int ko_dimen_10px=0x7f0902e1;

    /**
     * The jump of 20 from this field (0x7f090316) to ko_dimen_13px (0x7f09032a) holds the 19 names
     * from ko_dimen_1308px through ko_dimen_138px, which all sort between "12px" and "13px". The
     * gap between two sizes therefore depends on how many longer names share their leading digits,
     * not on the sizes.
     */
    public static final int ko_dimen_12px=0x7f090316;
    /**
     * Adding one to a neighbor does not give an unused ID: 0x7f09032a plus one is 0x7f09032b,
     * which is already ko_dimen_140px.
     */
    public static final int ko_dimen_13px=0x7f09032a;
    public static final int ko_dimen_14px=0x7f09033b;
    public static final int ko_dimen_15px=0x7f09034d;

    public static final int ko_dimen_16px=0x7f09035a;
    /**
     * ko_dimen_189px (0x7f090372), this field (0x7f090373) and ko_dimen_190px (0x7f090374) are
     * consecutive, since "18px" sorts after every name that starts with "18" followed by a third
     * digit and before every name starting with "19".
     */
    public static final int ko_dimen_18px=0x7f090373;
    /**
     * getDimension and its siblings throw Resources.NotFoundException when an ID is absent from
     * the app's resource table or names something other than a dimension. Handing them an R$color
     * or R$string ID therefore compiles but fails at run time.
     */
    public static final int ko_dimen_20px=0x7f09038a;
    public static final int ko_dimen_21px=0x7f090392;
    public static final int ko_dimen_22px=0x7f09039c;
    public static final int ko_dimen_23px=0x7f0903a6;

    public static final int ko_dimen_24px=0x7f0903b1;
    public static final int ko_dimen_25px=0x7f0903b8;
    public static final int ko_dimen_26px=0x7f0903c1;

    public static final int ko_dimen_27px=0x7f0903ca;
    public static final int ko_dimen_28px=0x7f0903d1;
    /**
     * Margins and offsets that must add up exactly often suit getDimensionPixelOffset, which
     * truncates. getDimensionPixelSize rounds, so a value of 30.7 pixels gives 30 with the first
     * and 31 with the second.
     */
    public static final int ko_dimen_30px=0x7f0903e0;

    public static final int ko_dimen_31px=0x7f0903e7;
    public static final int ko_dimen_32px=0x7f0903ee;
    public static final int ko_dimen_33px=0x7f0903f6;

    public static final int ko_dimen_34px=0x7f0903fd;
    public static final int ko_dimen_35px=0x7f090405;
    public static final int ko_dimen_36px=0x7f09040d;

    public static final int ko_dimen_37px=0x7f090415;
    public static final int ko_dimen_38px=0x7f09041d;
    public static final int ko_dimen_39px=0x7f090426;

    /**
     * getDimension returns a float, and a plain (int) cast drops the fraction just as
     * getDimensionPixelOffset does: 40.6 pixels becomes 40, while getDimensionPixelSize rounds it
     * to 41. Use one reader for sizes that must line up, or neighboring views can differ by a
     * pixel.
     */
    public static final int ko_dimen_40px=0x7f09042e;
    public static final int ko_dimen_42px=0x7f09043d;
    public static final int ko_dimen_44px=0x7f09044a;

    public static final int ko_dimen_45px=0x7f090453;

    public static final int ko_dimen_46px=0x7f090459;
    public static final int ko_dimen_47px=0x7f090460;
    /**
     * If the resource is declared in dp, getDimension multiplies it by the display density: 48dp
     * at a density of 3.0 yields 144.0 pixels, whatever this field's name says.
     */
    public static final int ko_dimen_48px=0x7f090467;
    public static final int ko_dimen_49px=0x7f09046e;

    /**
     * 0x7f090477 follows ko_dimen_508px (0x7f090476) and comes before ko_dimen_510px (0x7f090478).
     * Every listed name made of "50" and a third digit sorts before "50px", because digits come
     * before 'p'.
     */
    public static final int ko_dimen_50px=0x7f090477;
    public static final int ko_dimen_51px=0x7f090480;
    public static final int ko_dimen_52px=0x7f090487;
    public static final int ko_dimen_53px=0x7f09048e;
    public static final int ko_dimen_54px=0x7f090495;
    public static final int ko_dimen_55px=0x7f09049b;
    public static final int ko_dimen_56px=0x7f0904a2;
    public static final int ko_dimen_57px=0x7f0904aa;
    public static final int ko_dimen_58px=0x7f0904b1;

    public static final int ko_dimen_60px=0x7f0904bf;

    public static final int ko_dimen_61px=0x7f0904c6;
    public static final int ko_dimen_62px=0x7f0904cc;


    public static final int ko_dimen_63px=0x7f0904d4;
    public static final int ko_dimen_64px=0x7f0904db;
    public static final int ko_dimen_65px=0x7f0904e2;

    public static final int ko_dimen_66px=0x7f0904e8;
    public static final int ko_dimen_67px=0x7f0904ef;
    public static final int ko_dimen_68px=0x7f0904f6;

    public static final int ko_dimen_69px=0x7f0904fd;
    public static final int ko_dimen_70px=0x7f090505;
    public static final int ko_dimen_71px=0x7f09050c;

    public static final int ko_dimen_72px=0x7f090514;
    public static final int ko_dimen_74px=0x7f09051f;
    public static final int ko_dimen_75px=0x7f090526;

    public static final int ko_dimen_76px=0x7f09052e;
    public static final int ko_dimen_78px=0x7f09053b;
    public static final int ko_dimen_79px=0x7f090542;

    public static final int ko_dimen_80px=0x7f09054a;
    public static final int ko_dimen_81px=0x7f090551;
    public static final int ko_dimen_82px=0x7f090557;
    public static final int ko_dimen_84px=0x7f090563;
    /**
     * This value stands apart from its neighbors. ko_dimen_858px is 0x7f090569 and ko_dimen_860px
     * is 0x7f09056a, which leaves no number between them where "85px" would sort. 0x7f090874
     * instead sits next to ko_dimen_f120px (0x7f090875) and ko_dimen_f90px (0x7f090876), so its
     * value cannot be inferred from the sizes around it.
     */
    public static final int ko_dimen_85px=0x7f090874;

    public static final int ko_dimen_86px=0x7f090570;
    public static final int ko_dimen_87px=0x7f090577;
    public static final int ko_dimen_88px=0x7f09057d;

    public static final int ko_dimen_90px=0x7f09058b;
    public static final int ko_dimen_91px=0x7f090592;
    public static final int ko_dimen_92px=0x7f090599;
    public static final int ko_dimen_93px=0x7f0905a0;
    public static final int ko_dimen_94px=0x7f0905a7;
    public static final int ko_dimen_95px=0x7f0905ad;
    public static final int ko_dimen_96px=0x7f0905b3;

    public static final int ko_dimen_97px=0x7f0905b9;
    public static final int ko_dimen_98px=0x7f0905c0;
    public static final int ko_dimen_99px=0x7f0905c8;

    /**
     * Comparing IDs says nothing about sizes: this 0x7f0902c8 is lower than ko_dimen_10px's
     * 0x7f0902e1, so pick the larger of two sizes only after resolving both to pixels.
     */
    public static final int ko_dimen_100px=0x7f0902c8;

    /**101~200**/
    public static final int ko_dimen_102px=0x7f0902ce;
    public static final int ko_dimen_103px=0x7f0902cf;
    /**
     * ko_dimen_103px (0x7f0902cf) and this field (0x7f0902d3) are four apart because
     * ko_dimen_1042px, ko_dimen_1046px and ko_dimen_1047px take 0x7f0902d0 to 0x7f0902d2, all
     * sorting before "104px".
     */
    public static final int ko_dimen_104px=0x7f0902d3;
    public static final int ko_dimen_105px=0x7f0902d6;
    public static final int ko_dimen_106px=0x7f0902da;
    public static final int ko_dimen_107px=0x7f0902dc;
    public static final int ko_dimen_108px=0x7f0902df;

    public static final int ko_dimen_110px=0x7f0902e4;
    public static final int ko_dimen_111px=0x7f0902e5;
    public static final int ko_dimen_112px=0x7f0902e8;

    public static final int ko_dimen_114px=0x7f0902ed;
    public static final int ko_dimen_116px=0x7f0902f3;
    public static final int ko_dimen_117px=0x7f0902f6;
    public static final int ko_dimen_118px=0x7f0902f9;
    public static final int ko_dimen_119px=0x7f0902fc;

    /**
     * Resources.getValue(R$dimen.ko_dimen_120px, typedValue, true) fills a TypedValue of type
     * TypedValue.TYPE_DIMENSION. Its complex unit (TypedValue.COMPLEX_UNIT_PX, COMPLEX_UNIT_DIP or
     * COMPLEX_UNIT_SP) shows how the size was declared, so you can check a resource's unit against
     * the px in its field name.
     */
    public static final int ko_dimen_120px=0x7f0902fe;
    public static final int ko_dimen_121px=0x7f090301;
    public static final int ko_dimen_122px=0x7f090303;

    public static final int ko_dimen_123px=0x7f090304;
    public static final int ko_dimen_124px=0x7f090307;
    public static final int ko_dimen_126px=0x7f09030b;
    public static final int ko_dimen_128px=0x7f090311;
    public static final int ko_dimen_129px=0x7f090315;
    public static final int ko_dimen_130px=0x7f090318;
    public static final int ko_dimen_132px=0x7f09031d;

    public static final int ko_dimen_134px=0x7f090322;
    public static final int ko_dimen_135px=0x7f090326;
    public static final int ko_dimen_136px=0x7f090327;
    public static final int ko_dimen_138px=0x7f090329;
    public static final int ko_dimen_140px=0x7f09032b;
    public static final int ko_dimen_141px=0x7f09032c;
    public static final int ko_dimen_142px=0x7f09032d;

    public static final int ko_dimen_144px=0x7f090330;
    public static final int ko_dimen_145px=0x7f090331;
    public static final int ko_dimen_146px=0x7f090335;
    public static final int ko_dimen_147px=0x7f090337;
    public static final int ko_dimen_148px=0x7f090339;
    /**
     * LayoutParams width and height, setPadding and setMargins all take pixels, so each needs the
     * result of getDimensionPixelSize or getDimensionPixelOffset rather than this field.
     */
    public static final int ko_dimen_150px=0x7f09033e;
    public static final int ko_dimen_152px=0x7f090340;
    public static final int ko_dimen_153px=0x7f090341;

    public static final int ko_dimen_154px=0x7f090342;
    public static final int ko_dimen_156px=0x7f090345;
    public static final int ko_dimen_157px=0x7f090346;
    public static final int ko_dimen_158px=0x7f09034b;
    public static final int ko_dimen_159px=0x7f09034c;

    public static final int ko_dimen_160px=0x7f09034f;
    public static final int ko_dimen_162px=0x7f090351;
    public static final int ko_dimen_164px=0x7f090354;
    public static final int ko_dimen_165px=0x7f090355;
    public static final int ko_dimen_166px=0x7f090356;

    public static final int ko_dimen_168px=0x7f090358;
    public static final int ko_dimen_170px=0x7f09035b;
    public static final int ko_dimen_171px=0x7f09035d;
    public static final int ko_dimen_172px=0x7f09035e;
    public static final int ko_dimen_174px=0x7f090361;
    public static final int ko_dimen_175px=0x7f090363;

    public static final int ko_dimen_176px=0x7f090365;
    public static final int ko_dimen_177px=0x7f090366;
    public static final int ko_dimen_178px=0x7f090367;
    /**
     * ko_dimen_1800px (0x7f090368), this field (0x7f090369) and ko_dimen_1815px (0x7f09036a) are
     * consecutive: "1800px" and "180px" match up to "180", and '0' sorts before 'p'.
     */
    public static final int ko_dimen_180px=0x7f090369;
    public static final int ko_dimen_182px=0x7f09036b;
    public static final int ko_dimen_183px=0x7f09036c;

    public static final int ko_dimen_184px=0x7f09036d;
    public static final int ko_dimen_185px=0x7f09036e;
    public static final int ko_dimen_186px=0x7f090370;
    public static final int ko_dimen_188px=0x7f090371;
    public static final int ko_dimen_189px=0x7f090372;

    public static final int ko_dimen_190px=0x7f090374;
    public static final int ko_dimen_192px=0x7f090377;
    public static final int ko_dimen_193px=0x7f090379;
    public static final int ko_dimen_194px=0x7f09037b;

    public static final int ko_dimen_195px=0x7f09037c;
    public static final int ko_dimen_196px=0x7f09037d;
    public static final int ko_dimen_198px=0x7f09037e;

    public static final int ko_dimen_200px=0x7f090381;

    /**201~300**/
    public static final int ko_dimen_201px=0x7f090383;
    public static final int ko_dimen_202px=0x7f090384;
    public static final int ko_dimen_204px=0x7f090386;
    public static final int ko_dimen_206px=0x7f090387;
    public static final int ko_dimen_207px=0x7f090388;
    public static final int ko_dimen_208px=0x7f090389;
    public static final int ko_dimen_210px=0x7f09038b;
    public static final int ko_dimen_212px=0x7f09038c;
    public static final int ko_dimen_213px=0x7f09038d;

    public static final int ko_dimen_214px=0x7f09038e;
    public static final int ko_dimen_216px=0x7f09038f;
    public static final int ko_dimen_218px=0x7f090390;
    public static final int ko_dimen_219px=0x7f090391;
    public static final int ko_dimen_220px=0x7f090393;
    public static final int ko_dimen_222px=0x7f090395;
    public static final int ko_dimen_224px=0x7f090396;
    public static final int ko_dimen_225px=0x7f090397;
    public static final int ko_dimen_226px=0x7f090398;

    public static final int ko_dimen_227px=0x7f090399;
    public static final int ko_dimen_228px=0x7f09039b;
    public static final int ko_dimen_230px=0x7f09039d;
    public static final int ko_dimen_232px=0x7f09039e;
    public static final int ko_dimen_234px=0x7f09039f;

    public static final int ko_dimen_236px=0x7f0903a0;
    /**
     * ko_dimen_236px is 0x7f0903a0 and this field is 0x7f0903a4, because ko_dimen_2370px,
     * ko_dimen_2373px and ko_dimen_2376px hold 0x7f0903a1 to 0x7f0903a3, each sorting before
     * "237px".
     */
    public static final int ko_dimen_237px=0x7f0903a4;
    public static final int ko_dimen_238px=0x7f0903a5;
    public static final int ko_dimen_240px=0x7f0903a7;
    public static final int ko_dimen_242px=0x7f0903a8;
    public static final int ko_dimen_243px=0x7f0903a9;

    public static final int ko_dimen_244px=0x7f0903aa;
    public static final int ko_dimen_246px=0x7f0903ad;
    public static final int ko_dimen_247px=0x7f0903ae;
    public static final int ko_dimen_248px=0x7f0903af;
    public static final int ko_dimen_249px=0x7f0903b0;

    public static final int ko_dimen_250px=0x7f0903b2;
    public static final int ko_dimen_252px=0x7f0903b3;
    public static final int ko_dimen_254px=0x7f0903b4;
    public static final int ko_dimen_255px=0x7f0903b5;
    public static final int ko_dimen_256px=0x7f0903b6;
    public static final int ko_dimen_258px=0x7f0903b7;
    public static final int ko_dimen_260px=0x7f0903b9;
    public static final int ko_dimen_261px=0x7f0903ba;
    public static final int ko_dimen_262px=0x7f0903bb;
    public static final int ko_dimen_264px=0x7f0903bc;
    public static final int ko_dimen_265px=0x7f0903bd;
    public static final int ko_dimen_266px=0x7f0903be;
    public static final int ko_dimen_267px=0x7f0903bf;
    public static final int ko_dimen_268px=0x7f0903c0;

    public static final int ko_dimen_270px=0x7f0903c2;
    public static final int ko_dimen_272px=0x7f0903c3;
    public static final int ko_dimen_273px=0x7f0903c4;
    public static final int ko_dimen_274px=0x7f0903c5;
    public static final int ko_dimen_276px=0x7f0903c6;
    public static final int ko_dimen_277px=0x7f0903c7;
    public static final int ko_dimen_278px=0x7f0903c8;
    public static final int ko_dimen_279px=0x7f0903c9;
    public static final int ko_dimen_280px=0x7f0903cb;
    public static final int ko_dimen_282px=0x7f0903cc;
    public static final int ko_dimen_284px=0x7f0903cd;

    public static final int ko_dimen_286px=0x7f0903ce;
    public static final int ko_dimen_288px=0x7f0903d0;
    public static final int ko_dimen_290px=0x7f0903d2;
    public static final int ko_dimen_292px=0x7f0903d3;

    public static final int ko_dimen_294px=0x7f0903d4;
    public static final int ko_dimen_296px=0x7f0903d5;
    public static final int ko_dimen_298px=0x7f0903d6;

    /**
     * A size resolved once and kept in a static field can go stale. After a configuration change
     * such as a new font scale or screen size, the same ID may select a different resource, so
     * resolve it again from the current Resources.
     */
    public static final int ko_dimen_300px=0x7f0903d8;

    /**301~400***/
    public static final int ko_dimen_301px=0x7f0903d9;
    public static final int ko_dimen_302px=0x7f0903da;
    public static final int ko_dimen_303px=0x7f0903db;
    public static final int ko_dimen_304px=0x7f0903dc;

    public static final int ko_dimen_306px=0x7f0903dd;
    public static final int ko_dimen_308px=0x7f0903de;
    public static final int ko_dimen_309px=0x7f0903df;
    public static final int ko_dimen_310px=0x7f0903e1;

    public static final int ko_dimen_312px=0x7f0903e2;
    public static final int ko_dimen_314px=0x7f0903e3;
    public static final int ko_dimen_315px=0x7f0903e4;
    public static final int ko_dimen_316px=0x7f0903e5;
    public static final int ko_dimen_318px=0x7f0903e6;

    public static final int ko_dimen_320px=0x7f0903e8;
    public static final int ko_dimen_321px=0x7f0903e9;
    public static final int ko_dimen_322px=0x7f0903ea;
    public static final int ko_dimen_324px=0x7f0903eb;
    public static final int ko_dimen_326px=0x7f0903ec;

    public static final int ko_dimen_328px=0x7f0903ed;
    public static final int ko_dimen_330px=0x7f0903ef;
    public static final int ko_dimen_332px=0x7f0903f0;
    public static final int ko_dimen_333px=0x7f0903f1;
    public static final int ko_dimen_334px=0x7f0903f2;

    public static final int ko_dimen_336px=0x7f0903f3;
    public static final int ko_dimen_338px=0x7f0903f4;
    public static final int ko_dimen_339px=0x7f0903f5;
    public static final int ko_dimen_340px=0x7f0903f7;

    public static final int ko_dimen_342px=0x7f0903f8;
    public static final int ko_dimen_344px=0x7f0903f9;
    public static final int ko_dimen_345px=0x7f0903fa;
    public static final int ko_dimen_346px=0x7f0903fb;

    public static final int ko_dimen_348px=0x7f0903fc;
    public static final int ko_dimen_350px=0x7f0903fe;
    public static final int ko_dimen_351px=0x7f0903ff;

    public static final int ko_dimen_352px=0x7f090400;
    public static final int ko_dimen_354px=0x7f090401;
    public static final int ko_dimen_355px=0x7f090402;
    public static final int ko_dimen_356px=0x7f090403;

    public static final int ko_dimen_358px=0x7f090404;
    public static final int ko_dimen_360px=0x7f090406;
    public static final int ko_dimen_362px=0x7f090407;
    public static final int ko_dimen_363px=0x7f090408;

    public static final int ko_dimen_364px=0x7f090409;
    public static final int ko_dimen_366px=0x7f09040a;
    public static final int ko_dimen_368px=0x7f09040b;
    public static final int ko_dimen_369px=0x7f09040c;

    public static final int ko_dimen_370px=0x7f09040e;
    public static final int ko_dimen_372px=0x7f09040f;
    public static final int ko_dimen_374px=0x7f090410;
    public static final int ko_dimen_375px=0x7f090411;

    public static final int ko_dimen_376px=0x7f090412;
    public static final int ko_dimen_378px=0x7f090413;
    public static final int ko_dimen_379px=0x7f090414;
    public static final int ko_dimen_380px=0x7f090416;

    public static final int ko_dimen_381px=0x7f090417;
    public static final int ko_dimen_382px=0x7f090418;
    public static final int ko_dimen_384px=0x7f090419;
    public static final int ko_dimen_386px=0x7f09041a;
    public static final int ko_dimen_387px=0x7f09041b;

    public static final int ko_dimen_388px=0x7f09041c;
    public static final int ko_dimen_390px=0x7f09041e;
    public static final int ko_dimen_392px=0x7f09041f;
    public static final int ko_dimen_393px=0x7f090420;

    public static final int ko_dimen_394px=0x7f090421;
    public static final int ko_dimen_396px=0x7f090422;
    public static final int ko_dimen_397px=0x7f090423;
    public static final int ko_dimen_398px=0x7f090424;

    public static final int ko_dimen_399px=0x7f090425;
    /**
     * Resolve these IDs with the Resources of the app's own Context or a View's getResources().
     * Resources.getSystem() holds only framework resources and throws Resources.NotFoundException
     * for them.
     */
    public static final int ko_dimen_400px=0x7f090428;

    /**401~500**/
    public static final int ko_dimen_402px=0x7f090429;
    public static final int ko_dimen_404px=0x7f09042a;
    public static final int ko_dimen_405px=0x7f09042b;

    public static final int ko_dimen_406px=0x7f09042c;
    public static final int ko_dimen_408px=0x7f09042d;
    public static final int ko_dimen_410px=0x7f09042f;
    public static final int ko_dimen_411px=0x7f090430;

    public static final int ko_dimen_412px=0x7f090431;
    public static final int ko_dimen_414px=0x7f090432;
    public static final int ko_dimen_416px=0x7f090433;
    public static final int ko_dimen_417px=0x7f090434;

    public static final int ko_dimen_418px=0x7f090435;
    public static final int ko_dimen_420px=0x7f090436;
    public static final int ko_dimen_422px=0x7f090437;
    public static final int ko_dimen_423px=0x7f090438;

    public static final int ko_dimen_424px=0x7f090439;
    public static final int ko_dimen_426px=0x7f09043a;
    public static final int ko_dimen_428px=0x7f09043b;
    public static final int ko_dimen_429px=0x7f09043c;

    public static final int ko_dimen_430px=0x7f09043e;
    public static final int ko_dimen_432px=0x7f09043f;
    public static final int ko_dimen_434px=0x7f090440;

    public static final int ko_dimen_436px=0x7f090441;
    public static final int ko_dimen_438px=0x7f090442;
    public static final int ko_dimen_440px=0x7f090443;
    public static final int ko_dimen_441px=0x7f090444;

    public static final int ko_dimen_442px=0x7f090445;
    public static final int ko_dimen_444px=0x7f090446;
    public static final int ko_dimen_446px=0x7f090447;
    public static final int ko_dimen_447px=0x7f090448;

    public static final int ko_dimen_448px=0x7f090449;
    public static final int ko_dimen_450px=0x7f09044b;
    public static final int ko_dimen_452px=0x7f09044c;
    public static final int ko_dimen_453px=0x7f09044d;

    public static final int ko_dimen_454px=0x7f09044e;
    public static final int ko_dimen_456px=0x7f09044f;
    public static final int ko_dimen_457px=0x7f090450;
    public static final int ko_dimen_458px=0x7f090451;
    public static final int ko_dimen_459px=0x7f090452;

    public static final int ko_dimen_460px=0x7f090454;
    public static final int ko_dimen_462px=0x7f090455;

    public static final int ko_dimen_464px=0x7f090456;
    public static final int ko_dimen_466px=0x7f090457;
    public static final int ko_dimen_468px=0x7f090458;

    public static final int ko_dimen_470px=0x7f09045a;
    public static final int ko_dimen_472px=0x7f09045b;
    public static final int ko_dimen_474px=0x7f09045c;
    public static final int ko_dimen_476px=0x7f09045d;

    public static final int ko_dimen_477px=0x7f09045e;
    public static final int ko_dimen_478px=0x7f09045f;

    public static final int ko_dimen_480px=0x7f090461;
    public static final int ko_dimen_482px=0x7f090462;
    public static final int ko_dimen_483px=0x7f090463;

    public static final int ko_dimen_484px=0x7f090464;
    public static final int ko_dimen_486px=0x7f090465;
    public static final int ko_dimen_488px=0x7f090466;

    public static final int ko_dimen_490px=0x7f090468;
    public static final int ko_dimen_492px=0x7f090469;
    public static final int ko_dimen_494px=0x7f09046a;
    public static final int ko_dimen_495px=0x7f09046b;
    public static final int ko_dimen_496px=0x7f09046c;

    public static final int ko_dimen_498px=0x7f09046d;

    /**
     * ko_dimen_498px, ko_dimen_49px, ko_dimen_4px and this field run from 0x7f09046d to 0x7f090470
     * with no value skipped.
     */
    public static final int ko_dimen_500px=0x7f090470;

    /**501~600**/
    public static final int ko_dimen_501px=0x7f090471;
    public static final int ko_dimen_502px=0x7f090472;
    public static final int ko_dimen_504px=0x7f090473;

    public static final int ko_dimen_506px=0x7f090474;
    public static final int ko_dimen_507px=0x7f090475;
    public static final int ko_dimen_508px=0x7f090476;

    public static final int ko_dimen_510px=0x7f090478;
    public static final int ko_dimen_512px=0x7f090479;
    public static final int ko_dimen_513px=0x7f09047a;
    public static final int ko_dimen_514px=0x7f09047b;

    public static final int ko_dimen_516px=0x7f09047c;
    public static final int ko_dimen_517px=0x7f09047d;
    public static final int ko_dimen_518px=0x7f09047e;

    public static final int ko_dimen_519px=0x7f09047f;
    public static final int ko_dimen_520px=0x7f090481;
    public static final int ko_dimen_522px=0x7f090482;

    public static final int ko_dimen_524px=0x7f090483;
    public static final int ko_dimen_525px=0x7f090484;
    public static final int ko_dimen_526px=0x7f090485;

    public static final int ko_dimen_528px=0x7f090486;
    public static final int ko_dimen_530px=0x7f090488;
    public static final int ko_dimen_532px=0x7f090489;
    public static final int ko_dimen_534px=0x7f09048a;

    public static final int ko_dimen_536px=0x7f09048b;
    public static final int ko_dimen_537px=0x7f09048c;
    public static final int ko_dimen_538px=0x7f09048d;

    public static final int ko_dimen_540px=0x7f09048f;
    public static final int ko_dimen_542px=0x7f090490;
    public static final int ko_dimen_544px=0x7f090491;
    public static final int ko_dimen_546px=0x7f090492;

    public static final int ko_dimen_548px=0x7f090493;
    public static final int ko_dimen_549px=0x7f090494;
    public static final int ko_dimen_550px=0x7f090496;

    public static final int ko_dimen_552px=0x7f090497;
    public static final int ko_dimen_554px=0x7f090498;
    public static final int ko_dimen_556px=0x7f090499;

    public static final int ko_dimen_558px=0x7f09049a;
    public static final int ko_dimen_560px=0x7f09049c;
    public static final int ko_dimen_561px=0x7f09049d;
    public static final int ko_dimen_562px=0x7f09049e;

    public static final int ko_dimen_564px=0x7f09049f;
    public static final int ko_dimen_566px=0x7f0904a0;
    public static final int ko_dimen_568px=0x7f0904a1;

    public static final int ko_dimen_570px=0x7f0904a3;
    public static final int ko_dimen_572px=0x7f0904a4;
    public static final int ko_dimen_573px=0x7f0904a5;
    public static final int ko_dimen_574px=0x7f0904a6;

    public static final int ko_dimen_576px=0x7f0904a7;
    public static final int ko_dimen_578px=0x7f0904a8;
    public static final int ko_dimen_579px=0x7f0904a9;

    public static final int ko_dimen_580px=0x7f0904ab;
    public static final int ko_dimen_582px=0x7f0904ac;
    public static final int ko_dimen_584px=0x7f0904ad;
    public static final int ko_dimen_585px=0x7f0904ae;

    public static final int ko_dimen_586px=0x7f0904af;
    public static final int ko_dimen_588px=0x7f0904b0;

    public static final int ko_dimen_590px=0x7f0904b2;
    public static final int ko_dimen_591px=0x7f0904b3;
    public static final int ko_dimen_592px=0x7f0904b4;

    public static final int ko_dimen_594px=0x7f0904b5;
    public static final int ko_dimen_596px=0x7f0904b6;
    public static final int ko_dimen_598px=0x7f0904b7;

    /**
     * ko_dimen_598px (0x7f0904b7), ko_dimen_5px (0x7f0904b8) and this field (0x7f0904b9) are
     * consecutive, so a 5-pixel and a 600-pixel name have neighboring IDs.
     */
    public static final int ko_dimen_600px=0x7f0904b9;

    /***601-700**/
    public static final int ko_dimen_602px=0x7f0904ba;
    public static final int ko_dimen_603px=0x7f0904bb;
    public static final int ko_dimen_604px=0x7f0904bc;

    public static final int ko_dimen_606px=0x7f0904bd;
    public static final int ko_dimen_608px=0x7f0904be;
    public static final int ko_dimen_610px=0x7f0904c0;
    public static final int ko_dimen_612px=0x7f0904c1;

    public static final int ko_dimen_614px=0x7f0904c2;
    public static final int ko_dimen_615px=0x7f0904c3;
    public static final int ko_dimen_616px=0x7f0904c4;
    public static final int ko_dimen_618px=0x7f0904c5;

    public static final int ko_dimen_620px=0x7f0904c7;
    public static final int ko_dimen_622px=0x7f0904c8;
    public static final int ko_dimen_624px=0x7f0904c9;

    public static final int ko_dimen_626px=0x7f0904ca;
    public static final int ko_dimen_628px=0x7f0904cb;
    public static final int ko_dimen_630px=0x7f0904cd;

    public static final int ko_dimen_632px=0x7f0904ce;
    public static final int ko_dimen_633px=0x7f0904cf;
    public static final int ko_dimen_634px=0x7f0904d0;

    public static final int ko_dimen_636px=0x7f0904d1;
    public static final int ko_dimen_638px=0x7f0904d2;
    public static final int ko_dimen_639px=0x7f0904d3;

    public static final int ko_dimen_640px=0x7f0904d5;
    public static final int ko_dimen_642px=0x7f0904d6;
    public static final int ko_dimen_644px=0x7f0904d7;

    public static final int ko_dimen_645px=0x7f0904d8;
    public static final int ko_dimen_646px=0x7f0904d9;
    public static final int ko_dimen_648px=0x7f0904da;

    public static final int ko_dimen_650px=0x7f0904dc;
    public static final int ko_dimen_652px=0x7f0904dd;
    public static final int ko_dimen_654px=0x7f0904de;
    public static final int ko_dimen_656px=0x7f0904df;

    public static final int ko_dimen_657px=0x7f0904e0;
    public static final int ko_dimen_658px=0x7f0904e1;

    public static final int ko_dimen_660px=0x7f0904e3;
    public static final int ko_dimen_662px=0x7f0904e4;
    public static final int ko_dimen_664px=0x7f0904e5;

    public static final int ko_dimen_666px=0x7f0904e6;
    public static final int ko_dimen_668px=0x7f0904e7;
    public static final int ko_dimen_670px=0x7f0904e9;

    public static final int ko_dimen_672px=0x7f0904ea;
    public static final int ko_dimen_674px=0x7f0904eb;
    public static final int ko_dimen_676px=0x7f0904ec;

    public static final int ko_dimen_678px=0x7f0904ed;
    public static final int ko_dimen_679px=0x7f0904ee;

    public static final int ko_dimen_680px=0x7f0904f0;
    public static final int ko_dimen_682px=0x7f0904f1;
    public static final int ko_dimen_684px=0x7f0904f2;

    public static final int ko_dimen_685px=0x7f0904f3;
    public static final int ko_dimen_686px=0x7f0904f4;
    public static final int ko_dimen_688px=0x7f0904f5;

    public static final int ko_dimen_690px=0x7f0904f7;
    public static final int ko_dimen_692px=0x7f0904f8;
    public static final int ko_dimen_693px=0x7f0904f9;
    public static final int ko_dimen_694px=0x7f0904fa;

    public static final int ko_dimen_696px=0x7f0904fb;
    public static final int ko_dimen_698px=0x7f0904fc;

    /**
     * ko_dimen_698px, ko_dimen_69px, ko_dimen_6px and this field hold 0x7f0904fc to 0x7f0904ff in
     * turn.
     */
    public static final int ko_dimen_700px=0x7f0904ff;

    /***701-800**/
    public static final int ko_dimen_702px=0x7f090500;
    public static final int ko_dimen_704px=0x7f090501;
    public static final int ko_dimen_705px=0x7f090502;

    public static final int ko_dimen_706px=0x7f090503;
    public static final int ko_dimen_708px=0x7f090504;
    public static final int ko_dimen_710px=0x7f090506;

    public static final int ko_dimen_711px=0x7f090507;
    public static final int ko_dimen_712px=0x7f090508;
    public static final int ko_dimen_714px=0x7f090509;
    public static final int ko_dimen_716px=0x7f09050a;

    public static final int ko_dimen_718px=0x7f09050b;
    /**
     * ko_dimen_718px (0x7f09050b) and this field (0x7f09050d) are two apart because ko_dimen_71px
     * (0x7f09050c) sorts between them: "71px" follows "718px" and comes before "720px".
     */
    public static final int ko_dimen_720px=0x7f09050d;
    public static final int ko_dimen_722px=0x7f09050e;
    public static final int ko_dimen_723px=0x7f09050f;

    public static final int ko_dimen_724px=0x7f090510;
    public static final int ko_dimen_726px=0x7f090511;
    public static final int ko_dimen_728px=0x7f090512;
    public static final int ko_dimen_729px=0x7f090513;

    public static final int ko_dimen_730px=0x7f090515;
    public static final int ko_dimen_732px=0x7f090516;
    public static final int ko_dimen_734px=0x7f090517;
    public static final int ko_dimen_736px=0x7f090518;

    public static final int ko_dimen_738px=0x7f090519;
    public static final int ko_dimen_740px=0x7f09051a;
    public static final int ko_dimen_742px=0x7f09051b;
    public static final int ko_dimen_744px=0x7f09051c;

    public static final int ko_dimen_746px=0x7f09051d;
    public static final int ko_dimen_748px=0x7f09051e;
    public static final int ko_dimen_750px=0x7f090520;

    public static final int ko_dimen_752px=0x7f090521;
    public static final int ko_dimen_754px=0x7f090522;
    public static final int ko_dimen_756px=0x7f090523;
    public static final int ko_dimen_758px=0x7f090524;

    public static final int ko_dimen_759px=0x7f090525;

    public static final int ko_dimen_760px=0x7f090527;
    public static final int ko_dimen_762px=0x7f090528;
    public static final int ko_dimen_764px=0x7f090529;

    public static final int ko_dimen_765px=0x7f09052a;
    public static final int ko_dimen_766px=0x7f09052b;
    public static final int ko_dimen_767px=0x7f09052c;

    public static final int ko_dimen_768px=0x7f09052d;

    public static final int ko_dimen_770px=0x7f09052f;
    public static final int ko_dimen_772px=0x7f090530;
    public static final int ko_dimen_774px=0x7f090531;
    public static final int ko_dimen_776px=0x7f090532;

    public static final int ko_dimen_777px=0x7f090533;
    public static final int ko_dimen_778px=0x7f090534;
    public static final int ko_dimen_780px=0x7f090535;
    public static final int ko_dimen_782px=0x7f090536;
    public static final int ko_dimen_784px=0x7f090537;
    public static final int ko_dimen_786px=0x7f090538;

    public static final int ko_dimen_788px=0x7f090539;
    public static final int ko_dimen_789px=0x7f09053a;
    public static final int ko_dimen_790px=0x7f09053c;
    public static final int ko_dimen_792px=0x7f09053d;
    public static final int ko_dimen_794px=0x7f09053e;
    public static final int ko_dimen_795px=0x7f09053f;

    public static final int ko_dimen_796px=0x7f090540;
    public static final int ko_dimen_798px=0x7f090541;
    /**
     * ko_dimen_798px (0x7f090541), ko_dimen_79px (0x7f090542), ko_dimen_7px (0x7f090543) and this
     * field (0x7f090544) are consecutive. An ID that looks out of place next to a size name
     * usually has a shorter name wedged before it.
     */
    public static final int ko_dimen_800px=0x7f090544;

    /***801-999***/
    public static final int ko_dimen_802px=0x7f090545;
    public static final int ko_dimen_804px=0x7f090546;
    public static final int ko_dimen_806px=0x7f090547;

    public static final int ko_dimen_807px=0x7f090548;
    public static final int ko_dimen_808px=0x7f090549;
    public static final int ko_dimen_810px=0x7f09054b;

    public static final int ko_dimen_812px=0x7f09054c;
    public static final int ko_dimen_814px=0x7f09054d;
    public static final int ko_dimen_816px=0x7f09054e;
    public static final int ko_dimen_818px=0x7f09054f;

    public static final int ko_dimen_819px=0x7f090550;
    public static final int ko_dimen_820px=0x7f090552;
    public static final int ko_dimen_822px=0x7f090553;

    public static final int ko_dimen_824px=0x7f090554;
    public static final int ko_dimen_826px=0x7f090555;
    public static final int ko_dimen_828px=0x7f090556;

    public static final int ko_dimen_830px=0x7f090558;
    public static final int ko_dimen_832px=0x7f090559;
    public static final int ko_dimen_834px=0x7f09055a;
    public static final int ko_dimen_836px=0x7f09055b;

    public static final int ko_dimen_837px=0x7f09055c;
    public static final int ko_dimen_838px=0x7f09055d;
    public static final int ko_dimen_840px=0x7f09055e;
    public static final int ko_dimen_842px=0x7f09055f;

    public static final int ko_dimen_844px=0x7f090560;
    public static final int ko_dimen_846px=0x7f090561;
    public static final int ko_dimen_848px=0x7f090562;

    public static final int ko_dimen_850px=0x7f090564;
    public static final int ko_dimen_852px=0x7f090565;
    public static final int ko_dimen_854px=0x7f090566;
    public static final int ko_dimen_855px=0x7f090567;

    public static final int ko_dimen_856px=0x7f090568;
    public static final int ko_dimen_858px=0x7f090569;
    public static final int ko_dimen_860px=0x7f09056a;
    public static final int ko_dimen_861px=0x7f09056b;

    public static final int ko_dimen_862px=0x7f09056c;
    public static final int ko_dimen_864px=0x7f09056d;
    public static final int ko_dimen_866px=0x7f09056e;
    public static final int ko_dimen_868px=0x7f09056f;

    public static final int ko_dimen_870px=0x7f090571;
    public static final int ko_dimen_872px=0x7f090572;
    public static final int ko_dimen_873px=0x7f090573;
    public static final int ko_dimen_874px=0x7f090574;

    public static final int ko_dimen_876px=0x7f090575;
    public static final int ko_dimen_878px=0x7f090576;
    public static final int ko_dimen_880px=0x7f090578;

    public static final int ko_dimen_882px=0x7f090579;
    public static final int ko_dimen_884px=0x7f09057a;
    public static final int ko_dimen_886px=0x7f09057b;
    public static final int ko_dimen_888px=0x7f09057c;

    public static final int ko_dimen_890px=0x7f09057e;
    public static final int ko_dimen_892px=0x7f09057f;
    public static final int ko_dimen_894px=0x7f090580;
    public static final int ko_dimen_896px=0x7f090581;

    public static final int ko_dimen_898px=0x7f090582;
    /**
     * ko_dimen_898px (0x7f090582), ko_dimen_8px (0x7f090583) and this field (0x7f090584) are
     * consecutive, following the same text order.
     */
    public static final int ko_dimen_900px=0x7f090584;
    public static final int ko_dimen_902px=0x7f090585;
    public static final int ko_dimen_903px=0x7f090586;
    public static final int ko_dimen_904px=0x7f090587;

    public static final int ko_dimen_906px=0x7f090588;
    public static final int ko_dimen_908px=0x7f090589;
    public static final int ko_dimen_909px=0x7f09058a;

    public static final int ko_dimen_910px=0x7f09058c;
    public static final int ko_dimen_912px=0x7f09058d;
    public static final int ko_dimen_914px=0x7f09058e;
    public static final int ko_dimen_915px=0x7f09058f;

    public static final int ko_dimen_916px=0x7f090590;
    public static final int ko_dimen_918px=0x7f090591;
    public static final int ko_dimen_920px=0x7f090593;

    public static final int ko_dimen_921px=0x7f090594;
    public static final int ko_dimen_922px=0x7f090595;
    public static final int ko_dimen_924px=0x7f090596;

    public static final int ko_dimen_926px=0x7f090597;
    public static final int ko_dimen_928px=0x7f090598;
    public static final int ko_dimen_930px=0x7f09059a;

    public static final int ko_dimen_932px=0x7f09059b;
    public static final int ko_dimen_934px=0x7f09059c;
    public static final int ko_dimen_936px=0x7f09059d;
    public static final int ko_dimen_938px=0x7f09059e;
    public static final int ko_dimen_939px=0x7f09059f;

    public static final int ko_dimen_940px=0x7f0905a1;
    public static final int ko_dimen_942px=0x7f0905a2;
    public static final int ko_dimen_944px=0x7f0905a3;

    public static final int ko_dimen_945px=0x7f0905a4;
    public static final int ko_dimen_946px=0x7f0905a5;
    public static final int ko_dimen_948px=0x7f0905a6;

    public static final int ko_dimen_950px=0x7f0905a8;
    public static final int ko_dimen_952px=0x7f0905a9;
    public static final int ko_dimen_954px=0x7f0905aa;
    public static final int ko_dimen_956px=0x7f0905ab;
    public static final int ko_dimen_958px=0x7f0905ac;

    public static final int ko_dimen_960px=0x7f0905ae;
    public static final int ko_dimen_962px=0x7f0905af;
    public static final int ko_dimen_964px=0x7f0905b0;
    public static final int ko_dimen_966px=0x7f0905b1;
    public static final int ko_dimen_968px=0x7f0905b2;

    public static final int ko_dimen_970px=0x7f0905b4;
    public static final int ko_dimen_972px=0x7f0905b5;
    public static final int ko_dimen_974px=0x7f0905b6;
    public static final int ko_dimen_976px=0x7f0905b7;
    public static final int ko_dimen_978px=0x7f0905b8;

    public static final int ko_dimen_980px=0x7f0905ba;
    public static final int ko_dimen_982px=0x7f0905bb;
    public static final int ko_dimen_984px=0x7f0905bc;
    public static final int ko_dimen_986px=0x7f0905bd;
    public static final int ko_dimen_987px=0x7f0905be;
    public static final int ko_dimen_988px=0x7f0905bf;

    public static final int ko_dimen_990px=0x7f0905c1;
    public static final int ko_dimen_992px=0x7f0905c2;
    public static final int ko_dimen_993px=0x7f0905c3;
    public static final int ko_dimen_994px=0x7f0905c4;
    public static final int ko_dimen_996px=0x7f0905c5;
    public static final int ko_dimen_998px=0x7f0905c6;
    public static final int ko_dimen_999px=0x7f0905c7;

    /**1000以上**/
    public static final int ko_dimen_1002px=0x7f0902c4;
    /**
     * Sizes above 1000 do not form their own ID range. ko_dimen_1014px (0x7f0902c9) directly
     * follows ko_dimen_100px (0x7f0902c8), because in text order the four-digit names starting
     * with "1" interleave with the three-digit ones.
     */
    public static final int ko_dimen_1004px=0x7f0902c5;
    public static final int ko_dimen_1005px=0x7f0902c6;
    public static final int ko_dimen_1006px=0x7f0902c7;
    public static final int ko_dimen_1014px=0x7f0902c9;
    public static final int ko_dimen_1016px=0x7f0902ca;
    public static final int ko_dimen_1020px=0x7f0902cb;
    public static final int ko_dimen_1023px=0x7f0902cc;
    public static final int ko_dimen_1029px=0x7f0902cd;

    public static final int ko_dimen_1042px=0x7f0902d0;

    public static final int ko_dimen_1046px=0x7f0902d1;
    public static final int ko_dimen_1047px=0x7f0902d2;
    public static final int ko_dimen_1050px=0x7f0902d4;
    public static final int ko_dimen_1053px=0x7f0902d5;

    public static final int ko_dimen_1060px=0x7f0902d7;
    public static final int ko_dimen_1062px=0x7f0902d8;
    public static final int ko_dimen_1065px=0x7f0902d9;
    public static final int ko_dimen_1070px=0x7f0902db;

    public static final int ko_dimen_1080px=0x7f0902dd;
    public static final int ko_dimen_1083px=0x7f0902de;
    public static final int ko_dimen_1095px=0x7f0902e0;
    public static final int ko_dimen_1104px=0x7f0902e2;
    public static final int ko_dimen_1107px=0x7f0902e3;
    public static final int ko_dimen_1125px=0x7f0902e6;
    public static final int ko_dimen_1128px=0x7f0902e7;
    public static final int ko_dimen_1130px=0x7f0902e9;
    public static final int ko_dimen_1138px=0x7f0902ea;
    public static final int ko_dimen_1140px=0x7f0902eb;
    public static final int ko_dimen_1142px=0x7f0902ec;
    public static final int ko_dimen_1150px=0x7f0902ee;
    public static final int ko_dimen_1160px=0x7f0902ef;
    public static final int ko_dimen_1161px=0x7f0902f0;
    public static final int ko_dimen_1162px=0x7f0902f1;
    public static final int ko_dimen_1168px=0x7f0902f2;
    public static final int ko_dimen_1170px=0x7f0902f4;
    public static final int ko_dimen_1174px=0x7f0902f5;
    public static final int ko_dimen_1188px=0x7f0902f8;
    public static final int ko_dimen_1191px=0x7f0902fa;
    public static final int ko_dimen_1194px=0x7f0902fb;
    /**
     * ko_dimen_1200px (0x7f0902fd) sits just before ko_dimen_120px (0x7f0902fe), and
     * ko_dimen_1210px (0x7f0902ff) just after it.
     */
    public static final int ko_dimen_1200px=0x7f0902fd;
    public static final int ko_dimen_1210px=0x7f0902ff;
    public static final int ko_dimen_1215px=0x7f090300;
    public static final int ko_dimen_1227px=0x7f090302;
    public static final int ko_dimen_1240px=0x7f090305;
    public static final int ko_dimen_1242px=0x7f090306;
    public static final int ko_dimen_1251px=0x7f090308;
    public static final int ko_dimen_1254px=0x7f090309;
    public static final int ko_dimen_1260px=0x7f09030a;
    public static final int ko_dimen_1272px=0x7f09030c;
    public static final int ko_dimen_1278px=0x7f09030d;
    public static final int ko_dimen_1280px=0x7f09030e;
    public static final int ko_dimen_1281px=0x7f09030f;
    public static final int ko_dimen_1284px=0x7f090310;
    public static final int ko_dimen_1290px=0x7f090312;
    public static final int ko_dimen_1293px=0x7f090313;
    public static final int ko_dimen_1296px=0x7f090314;
    public static final int ko_dimen_1308px=0x7f090317;
    public static final int ko_dimen_1314px=0x7f090319;
    public static final int ko_dimen_1320px=0x7f09031a;
    public static final int ko_dimen_1323px=0x7f09031b;
    public static final int ko_dimen_1329px=0x7f09031c;
    public static final int ko_dimen_1330px=0x7f09031e;
    public static final int ko_dimen_1335px=0x7f09031f;
    public static final int ko_dimen_1340px=0x7f090320;
    public static final int ko_dimen_1341px=0x7f090321;
    public static final int ko_dimen_1353px=0x7f090323;
    public static final int ko_dimen_1354px=0x7f090324;
    public static final int ko_dimen_1359px=0x7f090325;
    public static final int ko_dimen_1386px=0x7f090328;

    /**
     * ko_dimen_1440px (0x7f09032f) comes directly before ko_dimen_144px (0x7f090330).
     */
    public static final int ko_dimen_1440px=0x7f09032f;
    public static final int ko_dimen_1464px=0x7f090333;
    public static final int ko_dimen_1467px=0x7f090334;
    public static final int ko_dimen_1476px=0x7f090336;
    public static final int ko_dimen_1480px=0x7f090338;
    public static final int ko_dimen_1494px=0x7f09033a;
    public static final int ko_dimen_1506px=0x7f09033c;
    public static final int ko_dimen_1509px=0x7f09033d;
    public static final int ko_dimen_1524px=0x7f09033f;
    public static final int ko_dimen_1563px=0x7f090343;
    public static final int ko_dimen_1569px=0x7f090344;
    public static final int ko_dimen_1580px=0x7f090347;
    public static final int ko_dimen_1582px=0x7f090348;
    public static final int ko_dimen_1584px=0x7f090349;
    public static final int ko_dimen_1586px=0x7f09034a;

    public static final int ko_dimen_1605px=0x7f09034e;

    public static final int ko_dimen_1620px=0x7f090350;
    public static final int ko_dimen_1634px=0x7f090352;
    public static final int ko_dimen_1642px=0x7f090353;
    public static final int ko_dimen_1687px=0x7f090357;
    public static final int ko_dimen_1692px=0x7f090359;
    public static final int ko_dimen_1713px=0x7f09035c;

    public static final int ko_dimen_1740px=0x7f09035f;
    public static final int ko_dimen_1743px=0x7f090360;
    public static final int ko_dimen_1752px=0x7f090362;
    public static final int ko_dimen_1761px=0x7f090364;

    public static final int ko_dimen_1800px=0x7f090368;
    public static final int ko_dimen_1815px=0x7f09036a;

    public static final int ko_dimen_1860px=0x7f09036f;

    /**
     * This value, 0x7f090375, follows ko_dimen_190px (0x7f090374), since "190px" is below "1920px"
     * at the third character.
     */
    public static final int ko_dimen_1920px=0x7f090375;
    public static final int ko_dimen_1921px=0x7f090376;
    public static final int ko_dimen_1944px=0x7f09037a;
    /**
     * Declared after ko_dimen_1944px yet numbered lower: ko_dimen_1921px, ko_dimen_192px, this
     * field, ko_dimen_193px and ko_dimen_1944px hold 0x7f090376 through 0x7f09037a in that order.
     * The order of fields in the Java source has no effect on values or lookups.
     */
    public static final int ko_dimen_1939px=0x7f090378;
    public static final int ko_dimen_1995px=0x7f09037f;
    public static final int ko_dimen_2010px=0x7f090382;
    public static final int ko_dimen_2031px=0x7f090385;
    public static final int ko_dimen_2214px=0x7f090394;

    public static final int ko_dimen_2286px=0x7f09039a;

    public static final int ko_dimen_2370px=0x7f0903a1;
    public static final int ko_dimen_2373px=0x7f0903a2;
    public static final int ko_dimen_2376px=0x7f0903a3;

    public static final int ko_dimen_2451px=0x7f0903ab;
    public static final int ko_dimen_2463px=0x7f0903ac;

    /**
     * 0x7f0903cf places this between ko_dimen_286px (0x7f0903ce) and ko_dimen_288px (0x7f0903d0),
     * far from the other four-digit sizes, because its name starts with "28" and "2880px" sorts
     * before "288px".
     */
    public static final int ko_dimen_2880px=0x7f0903cf;

    /**
     * ko_dimen_f120px (0x7f090875) and ko_dimen_f90px (0x7f090876) come right after
     * ko_dimen_85px's 0x7f090874. ko_dimen_f30px and ko_dimen_f45px, at 0x7f0905ce and 0x7f0905cf,
     * instead follow ko_dimen_9px (0x7f0905c9), the last of the digit-led names in text order.
     */
    public static final int ko_dimen_f120px=0x7f090875;
    public static final int ko_dimen_f90px=0x7f090876;

    /**
     * The "f" belongs to the name, so code must write ko_dimen_f30px to reach this resource.
     * ko_dimen_30px is a different ID, 0x7f0903e0, and may resolve to a different size.
     */
    public static final int ko_dimen_f30px=0x7f0905ce;

    /**
     * This field is likewise distinct from ko_dimen_45px, which is 0x7f090453.
     */
    public static final int ko_dimen_f45px=0x7f0905cf;





    //字体大小
    public static final int ko_font_0px=0x7f0905d1;
    /**
     * The ko_font_* fields are dimension IDs too. For text, read one with getDimensionPixelSize
     * and pass it as setTextSize(TypedValue.COMPLEX_UNIT_PX, size), because setTextSize(float)
     * alone treats its argument as scaled pixels and would enlarge the size again by the density
     * and font scale.
     */
    public static final int ko_font_2px=0x7f0905e3;
    /**
     * ko_font_49px (0x7f0905f1), this field (0x7f0905f2) and ko_font_50px (0x7f0905f3) are
     * consecutive.
     */
    public static final int ko_font_4px=0x7f0905f2;
    public static final int ko_font_6px=0x7f090600;
    public static final int ko_font_8px=0x7f09060a;
    /**
     * ko_font_108px is 0x7f0905d2, between ko_font_0px (0x7f0905d1) and this field (0x7f0905d3),
     * so listing the fonts by size, as here, does not list them by value.
     */
    public static final int ko_font_10px=0x7f0905d3;
    public static final int ko_font_12px=0x7f0905d6;
    public static final int ko_font_14px=0x7f0905d9;
    public static final int ko_font_15px=0x7f0905da;
    /**
     * For a resource declared in sp, the scaling includes the user's font scale: 16sp at density
     * 2.0 and font scale 1.3 gives 41.6 pixels, which getDimensionPixelSize rounds to 42 and
     * getDimensionPixelOffset truncates to 41.
     */
    public static final int ko_font_16px=0x7f0905dc;
    public static final int ko_font_18px=0x7f0905dd;
    public static final int ko_font_20px=0x7f0905de;
    public static final int ko_font_22px=0x7f0905df;
    /**
     * ko_font_24px (0x7f0905e0) and ko_dimen_24px (0x7f0903b1) are separate resources, so changing
     * one leaves the other's size unchanged.
     */
    public static final int ko_font_24px=0x7f0905e0;
    public static final int ko_font_26px=0x7f0905e1;
    public static final int ko_font_28px=0x7f0905e2;

    /**
     * ko_font_28px (0x7f0905e2), ko_font_2px (0x7f0905e3) and this field (0x7f0905e4) are
     * consecutive, following the same text order as the ko_dimen names.
     */
    public static final int ko_font_30px=0x7f0905e4;
    public static final int ko_font_32px=0x7f0905e5;
    public static final int ko_font_33px=0x7f0905e6;

    public static final int ko_font_34px=0x7f0905e7;
    public static final int ko_font_36px=0x7f0905e8;

    public static final int ko_font_38px=0x7f0905e9;
    public static final int ko_font_39px=0x7f0905ea;

    public static final int ko_font_40px=0x7f0905eb;
    public static final int ko_font_42px=0x7f0905ec;

    public static final int ko_font_44px=0x7f0905ed;
    public static final int ko_font_45px=0x7f0905ee;
    public static final int ko_font_46px=0x7f0905ef;

    public static final int ko_font_48px=0x7f0905f0;
    public static final int ko_font_49px=0x7f0905f1;

    public static final int ko_font_50px=0x7f0905f3;
    public static final int ko_font_52px=0x7f0905f4;
    public static final int ko_font_54px=0x7f0905f5;
    public static final int ko_font_56px=0x7f0905f6;
    public static final int ko_font_57px=0x7f0905f7;
    public static final int ko_font_58px=0x7f0905f8;

    public static final int ko_font_60px=0x7f0905f9;
    public static final int ko_font_62px=0x7f0905fa;
    public static final int ko_font_63px=0x7f0905fb;
    public static final int ko_font_64px=0x7f0905fc;

    public static final int ko_font_66px=0x7f0905fd;
    public static final int ko_font_67px=0x7f0905fe;

    public static final int ko_font_68px=0x7f0905ff;

    public static final int ko_font_70px=0x7f090601;
    public static final int ko_font_72px=0x7f090602;

    public static final int ko_font_74px=0x7f090603;
    public static final int ko_font_75px=0x7f090604;

    public static final int ko_font_76px=0x7f090605;
    public static final int ko_font_78px=0x7f090606;

    public static final int ko_font_81px=0x7f090607;
    public static final int ko_font_85px=0x7f090608;
    public static final int ko_font_87px=0x7f090609;
    /**
     * ko_font_8px (0x7f09060a) sits between ko_font_87px (0x7f090609) and this field (0x7f09060b).
     */
    public static final int ko_font_90px=0x7f09060b;
    public static final int ko_font_94px=0x7f09060c;
    public static final int ko_font_96px=0x7f09060d;
    public static final int ko_font_99px=0x7f09060e;
    public static final int ko_font_108px=0x7f0905d2;
    public static final int ko_font_112px=0x7f0905d4;
    public static final int ko_font_121px=0x7f0905d5;
    public static final int ko_font_130px=0x7f0905d7;
    public static final int ko_font_144px=0x7f0905d8;
    /**
     * This has the largest number among the ko_font names, yet 0x7f0905db places it between
     * ko_font_15px (0x7f0905da) and ko_font_16px (0x7f0905dc).
     */
    public static final int ko_font_162px=0x7f0905db;



}
