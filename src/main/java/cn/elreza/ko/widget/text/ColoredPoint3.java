/*
 * Holds a 3D point as x, y, z floats plus an int color, all assigned by the constructor.
 */
package cn.elreza.ko.widget.text;

public final class ColoredPoint3 {
    float x, y, z;
    int color;

    public ColoredPoint3(float x, float y, float z, int color) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.color = color;
    }
}
