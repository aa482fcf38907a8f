/*
 * Mutable, serializable float holder that starts at 0.0F, whose static getText and valueOf return
 * "" and 0 when given null. equals and hashCode both use Float.floatToIntBits, so equal objects
 * always share a hash code, two NaN holders are equal, and 0.0F differs from -0.0F.
 */
package cn.elreza.ko.net.type;

import java.io.Serializable;

/**
 * 封装的float类
 */
public class KOFloat implements Serializable {
    private static final long serialVersionUID = -7401452898291992689L;
    private float value = 0.0F;
    public KOFloat() {

    }

    public KOFloat(float value) {
        this.value = value;
    }

    public static String getText(KOFloat target) {
        if (null != target) {
            return String.valueOf(target.getValue());
        } else {
            return "";
        }
    }

    public static float valueOf(KOFloat target) {
        return null != target ? target.getValue() : 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof KOFloat) {
            return Float.floatToIntBits(value) == Float.floatToIntBits(((KOFloat)o).value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(value);
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
