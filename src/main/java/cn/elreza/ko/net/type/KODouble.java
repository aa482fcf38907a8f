/*
 * Mutable, serializable holder for a double that starts at 0.0. The static getText and valueOf
 * accept null and return "" and 0 for it. equals compares the raw bits from
 * Double.doubleToLongBits, so two NaN holders are equal while 0.0 and -0.0 are not.
 */
package cn.elreza.ko.net.type;

import java.io.Serializable;

/**
 * 封装的Double类，实现了序列化接口
 */
public class KODouble implements Serializable {
    private static final long serialVersionUID = -4304494911130587743L;
    private double value = 0.0;
    public KODouble() {
    }

    public KODouble(double value) {
        this.value = value;
    }

    public static String getText(KODouble target) {
        if (null != target) {
            return String.valueOf(target.getValue());
        } else {
            return "";
        }
    }

    public static double valueOf(KODouble target) {
        return null != target ? target.getValue() : 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof KODouble) {
            return Double.doubleToLongBits(value) == Double.doubleToLongBits(((KODouble)o).value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        long bits = Double.doubleToLongBits(value);
        // Folds the high 32 bits into the low 32 so both halves affect the hash, the same formula
        // Double.hashCode uses, which keeps it consistent with the bitwise equals.
        return (int) (bits ^ (bits >>> 32));
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
