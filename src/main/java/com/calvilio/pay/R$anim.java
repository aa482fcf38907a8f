/*
 * Holds integer IDs of animation resources, which overridePendingTransition or
 * AnimationUtils.loadAnimation take to run the animation each ID names.
 */
package com.calvilio.pay;

public final class R$anim {
    public static final int dialog_in=0x7f040000;  // 进入动画
    public static final int dialog_out=0x7f040001;  // 退出动画

    public static final int in_from_left=0x7f040002;
    public static final int in_from_right=0x7f040003;

    public static final int out_from_left=0x7f04003a;
    public static final int out_from_right = 0x7f04003b;
}
