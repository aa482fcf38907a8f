/*
 * Computes a width and height for the game surface that fit inside the measured space while
 * keeping the game's aspect ratio, without stretching. It scales the display size by the smaller
 * of the two axis ratios, clamps the result to the surface, then corrects one side when the two
 * sides' ratio differs from the game's.
 */
package cn.elreza.emulator.psp.scale;

import android.view.View;

import cn.elreza.ko.log.Logger;

public class SizeCalculator {


    private static final Logger logger = Logger.getLogger(SizeCalculator.class);

    /**
     * 自适应的方式，模仿FIT_SCREEN 不拉伸
     *
     * @param measureSpecW       宽度的 MeasureSpec
     * @param measureSpecH       高度的 MeasureSpec
     * @param displayWidth 游戏的显示宽度
     * @param displayHight 游戏的显示高度
     * @return {宽, 高}
     */
    public static int[] computeFitSize(int measureSpecW, int measureSpecH, int displayWidth, int displayHight) {
        int surfaceWidth = View.MeasureSpec.getSize(measureSpecW);
        int surfaceHeight = View.MeasureSpec.getSize(measureSpecH);
        // A zero measured size is raised to 1 so the scale stays positive and the later clamps
        // never produce a zero side.
        if (surfaceWidth == 0) {
            surfaceWidth = 1;
        }
        if (surfaceHeight == 0) {
            surfaceHeight = 1;
        }
        float scale = Math.min((surfaceWidth * 1f) / displayWidth, (surfaceHeight * 1f) / displayHight);
        float videoRatio = displayWidth * 1f / displayHight;

        int dwMax, dhMax;
        displayWidth = (int) (displayWidth * scale);
        displayHight = (int) (displayHight * scale);
        dwMax = surfaceWidth;
        dhMax = surfaceHeight;

        // From here on neither side exceeds the measured surface, because the later correction
        // only shrinks one side or keeps it.
        int videoWidth = Math.min(displayWidth, dwMax);
        int videoHeight = Math.min(displayHight, dhMax);
        if (videoHeight == 0) {
            videoHeight = 1;
        }
        if (videoWidth == 0) {
            videoWidth = 1;
        }
        // 注意：此处为整数除法
        float displayRatio = videoWidth / videoHeight;

        // Because displayRatio is truncated, it rarely equals videoRatio: 960x544 gives 1 rather
        // than about 1.76, so this branch normally runs and rebuilds one side from the other.
        if (Math.abs(displayRatio - videoRatio) > 0.0000001) {
            int fitWidth = (int) (videoHeight * videoRatio);
            // If a width derived from the height would overflow the clamped width, the height is
            // derived from the width instead, capped at its current value; otherwise the width is
            // reduced to match the height.
            boolean byWidth = fitWidth > videoWidth;
            if (byWidth) {
                int fitHeight = (int) (videoWidth / videoRatio);
                videoHeight = fitHeight > videoHeight ? videoHeight : fitHeight;
            } else {
                videoWidth = fitWidth;
            }
        }

        int[] result = new int[2];
        result[0] = videoWidth;
        result[1] = videoHeight;
        return result;
    }

}
