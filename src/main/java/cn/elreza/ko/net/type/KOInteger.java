/*
 * Mutable, serializable int holder that starts at 0 and can be changed in place with increase and
 * decrease, so one instance passed around acts as a shared counter. The static getText and valueOf
 * accept null and return "" and 0. equals compares the stored int, and hashCode returns it
 * unchanged.
 */
package cn.elreza.ko.net.type;

import java.io.Serializable;

/**
 * 封装的Integer类，实现了序列化接口
 */
public class KOInteger implements Serializable {
    private static final long serialVersionUID = -9160822166474015717L;
    private int value = 0;

    public KOInteger() {
        ;
    }

    public KOInteger(int value) {
        this.value = value;
    }

    /**
     * 获取对象中<code>int</code>值的文本，对象为空时返回空字符串。
     */
    public static String getText(KOInteger target) {
        if (null != target) {
            return String.valueOf(target.getValue());
        } else {
            return "";
        }
    }

    /**
     * 获取对象中的<code>int</code>值，对象为空时返回0。
     */
    public static int valueOf(KOInteger target) {
        return null != target ? target.getValue() : 0;
    }

    /**
     * 将值向下调整指定数值。
     */
    public void decrease(int value) {
        // Plain int arithmetic: overflow wraps around, and a negative argument moves the value up
        // instead of down.
        this.value -= value;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof KOInteger) {
            return ((KOInteger)o).value == this.value;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return value;
    }

    public int getValue() {
        return value;
    }

    /**
     * 将值向上调整指定数值。
     */
    public void increase(int value) {
        // Overflow wraps, e.g. Integer.MAX_VALUE increased by 1 becomes Integer.MIN_VALUE.
        this.value += value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
