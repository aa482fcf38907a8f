/*
 * Mutable, serializable long holder that starts at 0, with in-place increase and decrease. The
 * static getText and valueOf accept null and return "" and 0. equals compares the stored long.
 */
package cn.elreza.ko.net.type;

import java.io.Serializable;

/**
 * 封装的Long类，实现了序列化接口
 */
public class KOLong implements Serializable {
    private static final long serialVersionUID = 199235701672150136L;
    private long value = 0;

    public KOLong() {
    }

    public KOLong(long value) {
        this.value = value;
    }

    public static String getText(KOLong target) {
        if (null != target) {
            return String.valueOf(target.getValue());
        } else {
            return "";
        }
    }

    public static long valueOf(KOLong target) {
        return null != target ? target.getValue() : 0;
    }

    /**
     * 将值向下调整指定数值。
     */
    public void decrease(int value) {
        // The int argument is widened to long before subtracting, so each step is limited to the
        // int range while the stored value can go beyond it.
        this.value -= value;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof KOLong) {
            return ((KOLong)o).value == this.value;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // XOR of the high and low 32-bit halves, the same formula Long.hashCode uses; e.g. 1L <<
        // 32 hashes to 1.
        return (int) (value ^ (value >>> 32));
    }

    public long getValue() {
        return value;
    }

    /**
     * 将值向上调整指定数值。
     */
    public void increase(int value) {
        this.value += value;
    }

    public void setValue(long value) {
        this.value = value;
    }
}
