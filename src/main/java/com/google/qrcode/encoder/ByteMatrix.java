/*
 * Two-dimensional byte grid addressed as (x, y) but stored row by row, so cells[y][x] is column x
 * of row y. The cells array is package-visible, which lets package code such as the run penalty
 * scan it directly. toString draws two characters per cell and one line per row.
 */
package com.google.qrcode.encoder;

public final class ByteMatrix {
    final byte[][] cells;
    public final int width;
    public final int height;

    public ByteMatrix(int aWidth, int aHeight) {
        super();
        // rows are indexed by y, columns by x
        this.cells = new byte[aHeight][aWidth];
        this.width = aWidth;
        this.height = aHeight;
    }

    public final byte get(int x, int y) {
        return this.cells[y][x];
    }

    public final void set(int x, int y, int value) {
        this.cells[y][x] = ((byte) value);
    }

    public final void setBoolean(int x, int y, boolean value) {
        // Stores true as 1 and false as 0, the two values toString prints as digits.
        this.cells[y][x] = ((byte) (((value) ? 1 : 0)));
    }

    @Override
    public final String toString() {
        // Reserves two characters per cell plus two; for example a 3 by 2 matrix starts with
        // capacity 14.
        StringBuilder sb = new StringBuilder((this.width * 2 * this.height)
                + 2);
        for (int y = 0; y < this.height; ++y) {
            int x = 0;
            while (x < this.width) {
                switch (this.cells[y][x]) {
                    case 0:
                        sb.append(" 0");
                        break;
                    case 1:
                        sb.append(" 1");
                        break;
                    // Any value other than 0 or 1, for example -1, prints as two spaces.
                    default:
                        sb.append("  ");
                        break;
                }
                ++x;
            }
            sb.append('\n');
        }
        return sb.toString();
    }
}
