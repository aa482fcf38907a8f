/*
 * Holds two int constants naming array resources, read by static field access.
 */
package master.flame.danmaku;

public final class R$array {
    public static final int wechat_code = 0x7f0a0066;
    public static final int wechat_pic = 0x7f0a0067;
}
