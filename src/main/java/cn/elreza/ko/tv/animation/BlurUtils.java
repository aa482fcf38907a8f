/*
 * Produces a blurred, half-size snapshot of a view. captureBlurred draws the view at half scale
 * into an ARGB_8888 bitmap, then fastBlur writes a radius-12 blur of it into a new bitmap.
 * fastBlur uses RenderScript's intrinsic blur from Jelly Bean MR1 on when the app is not a plugin,
 * and a two-pass stack blur in Java otherwise. The capture is recycled afterwards, so only the
 * returned bitmap survives; any Exception or OutOfMemoryError is logged and yields null.
 */
package cn.elreza.ko.tv.animation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.view.View;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.AppUtils;

public class BlurUtils {
    private final static Logger logger = Logger.getLogger(BlurUtils.class);

    /**
     * Returns a new bitmap of the input's size and config holding the blurred pixels, and leaves
     * the input untouched; the input should be non-null.
     */
    @SuppressLint({"NewApi"})
    private static Bitmap fastBlur(Context context, Bitmap bitmap) {
        Bitmap blurred = null;
        Bitmap target = null;
        if (bitmap != null) {
            try {
                blurred = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            } catch (Exception e) {
                e.printStackTrace();
                logger.e("Failed to fastBlur: ", e);
                // The output bitmap could not be allocated, so no blur is attempted and null
                // (target's value) is returned.
                return target;
            } catch (OutOfMemoryError e2) {
                logger.e("Failed to fastBlur: OutOfMemoryError");
                return target;
            }
        }
        try {
            // The radius 12.0 here matches the window radius of the Java fallback, so both paths
            // blur by the same amount.
            if (!AppUtils.IS_APP_AS_PLUGIN && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                RenderScript rs = RenderScript.create(context);
                // Usage 1 is USAGE_SCRIPT, so the allocation is only read by the script; the
                // result lands in output and is then copied into blurred.
                Allocation input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, 1);
                Allocation output = Allocation.createTyped(rs, input.getType());
                ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                blur.setRadius(12.0f);
                blur.setInput(input);
                blur.forEach(output);
                output.copyTo(blurred);
                rs.destroy();
                return blurred;
            }
            if (blurred == null) {
                target = bitmap.copy(bitmap.getConfig(), true);
            } else {
                target = blurred;
            }
            // Stack blur, radius 12: stack of 25 entries, weight sum 169
            int width = target.getWidth();
            int height = target.getHeight();
            int[] pixels = new int[width * height];
            Log.e("pix", width + " " + height + " " + pixels.length);
            // Pixels are read from the input, not from target, so whatever the new output bitmap
            // holds before setPixels does not matter.
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            int widthMax = width - 1;
            int heightMax = height - 1;
            int size = width * height;
            // Per-channel results of the horizontal pass, one per pixel in row-major order; the
            // vertical pass reads them instead of pixels.
            int[] reds = new int[size];
            int[] greens = new int[size];
            int[] blues = new int[size];
            // Caches the clamped position of the entry that joins the window at each step. Each
            // pass fills it on its first row or column and reuses it for all the others, so the
            // two passes can share one array.
            int[] offsets = new int[Math.max(width, height)];
            // 43264 = 256 × 169, so every weighted sum up to 255 × 169 = 43095 turns into its
            // average by lookup; for example, a sum of 33800 (200 × 169) gives 200.
            int[] divTable = new int[43264];
            for (int n = 0; n < 43264; n++) {
                divTable[n] = n / 169;
            }
            // The 25 window entries held as a ring of RGB triples; stackPointer marks the centre
            // slot.
            int[][] stack = new int[25][3];

            // horizontal pass
            int rowStart = 0;
            int index = 0;
            for (int y = 0; y < height; y++) {
                int redInSum = 0;
                int greenInSum = 0;
                int blueInSum = 0;
                int redOutSum = 0;
                int greenOutSum = 0;
                int blueOutSum = 0;
                int redSum = 0;
                int greenSum = 0;
                int blueSum = 0;
                // Primes the window centred on column 0, clamping columns so the first pixel
                // stands in for the 12 columns left of the edge. The weight 13 − |k| runs 1…13…1
                // and sums to 169. outSum holds the centre and left entries (k ≤ 0) and inSum the
                // right ones.
                for (int k = -12; k <= 12; k++) {
                    // The column is clamped to [0, width − 1]. For example, k = −5 reads column 0,
                    // and in a row narrower than 13 pixels the right side repeats the last pixel.
                    int pixel = pixels[Math.min(widthMax, Math.max(k, 0)) + index];
                    int[] entry = stack[k + 12];
                    entry[0] = (0xff0000 & pixel) >> 16;
                    entry[1] = (0xff00 & pixel) >> 8;
                    entry[2] = pixel & 0xff;
                    int weight = 13 - Math.abs(k);
                    redSum += entry[0] * weight;
                    greenSum += entry[1] * weight;
                    blueSum += entry[2] * weight;
                    if (k > 0) {
                        redInSum += entry[0];
                        greenInSum += entry[1];
                        blueInSum += entry[2];
                    } else {
                        redOutSum += entry[0];
                        greenOutSum += entry[1];
                        blueOutSum += entry[2];
                    }
                }
                int stackPointer = 12;
                // Each step writes the average for x, then takes one weight off every left and
                // centre entry by subtracting outSum. It drops the leftmost entry and refills its
                // slot with the pixel entering on the right, adds inSum so the right entries gain
                // one weight, and moves the new centre from the in-sum to the out-sum. The sums
                // stay equal to the triangular weighted sum around the next x.
                for (int x = 0; x < width; x++) {
                    reds[index] = divTable[redSum];
                    greens[index] = divTable[greenSum];
                    blues[index] = divTable[blueSum];
                    redSum -= redOutSum;
                    greenSum -= greenOutSum;
                    blueSum -= blueOutSum;
                    // (stackPointer − 12 + 25) % 25 is the leftmost slot; adding 25 keeps the left
                    // operand non-negative.
                    int[] entry = stack[(stackPointer - 12 + 25) % 25];
                    redOutSum -= entry[0];
                    greenOutSum -= entry[1];
                    blueOutSum -= entry[2];
                    if (y == 0) {
                        // min(x + 13, widthMax) is the column entering the window; it is the same
                        // for every row, so it is computed only on row 0.
                        offsets[x] = Math.min(x + 12 + 1, widthMax);
                    }
                    // rowStart is the first index of the current row, so this reads the entering
                    // column within the same row.
                    int pixel = pixels[offsets[x] + rowStart];
                    entry[0] = (0xff0000 & pixel) >> 16;
                    entry[1] = (0xff00 & pixel) >> 8;
                    entry[2] = pixel & 0xff;
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                    redSum += redInSum;
                    greenSum += greenInSum;
                    blueSum += blueInSum;
                    stackPointer = (stackPointer + 1) % 25;
                    entry = stack[stackPointer % 25];
                    redOutSum += entry[0];
                    greenOutSum += entry[1];
                    blueOutSum += entry[2];
                    redInSum -= entry[0];
                    greenInSum -= entry[1];
                    blueInSum -= entry[2];
                    index++;
                }
                rowStart += width;
            }

            // vertical pass
            for (int x = 0; x < width; x++) {
                int redInSum = 0;
                int greenInSum = 0;
                int blueInSum = 0;
                int redOutSum = 0;
                int greenOutSum = 0;
                int blueOutSum = 0;
                int redSum = 0;
                int greenSum = 0;
                int blueSum = 0;
                // The window starts 12 rows above the top; Math.max(0, rowOffset) makes those rows
                // read row 0.
                int rowOffset = width * -12;
                for (int k = -12; k <= 12; k++) {
                    int pos = Math.max(0, rowOffset) + x;
                    int[] entry = stack[k + 12];
                    entry[0] = reds[pos];
                    entry[1] = greens[pos];
                    entry[2] = blues[pos];
                    int weight = 13 - Math.abs(k);
                    redSum += reds[pos] * weight;
                    greenSum += greens[pos] * weight;
                    blueSum += blues[pos] * weight;
                    if (k > 0) {
                        redInSum += entry[0];
                        greenInSum += entry[1];
                        blueInSum += entry[2];
                    } else {
                        redOutSum += entry[0];
                        greenOutSum += entry[1];
                        blueOutSum += entry[2];
                    }
                    // The offset stops advancing once k reaches heightMax, so short images repeat
                    // their last row. For example, with height 6 the offset reaches row 5 at k =
                    // 4, and k = 5…12 all read row 5.
                    if (k < heightMax) {
                        rowOffset += width;
                    }
                }
                int stackPointer = 12;
                int pos = x;
                for (int y = 0; y < height; y++) {
                    // The original alpha is kept and only RGB is replaced by the blurred averages.
                    pixels[pos] = (0xff000000 & pixels[pos]) | (divTable[redSum] << 16)
                            | (divTable[greenSum] << 8) | divTable[blueSum];
                    redSum -= redOutSum;
                    greenSum -= greenOutSum;
                    blueSum -= blueOutSum;
                    int[] entry = stack[(stackPointer - 12 + 25) % 25];
                    redOutSum -= entry[0];
                    greenOutSum -= entry[1];
                    blueOutSum -= entry[2];
                    if (x == 0) {
                        // Stores the starting index of the row entering the window (y + 13,
                        // clamped to the last row); this is computed only on column 0.
                        offsets[y] = Math.min(y + 13, heightMax) * width;
                    }
                    int next = offsets[y] + x;
                    entry[0] = reds[next];
                    entry[1] = greens[next];
                    entry[2] = blues[next];
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                    redSum += redInSum;
                    greenSum += greenInSum;
                    blueSum += blueInSum;
                    stackPointer = (stackPointer + 1) % 25;
                    entry = stack[stackPointer];
                    redOutSum += entry[0];
                    greenOutSum += entry[1];
                    blueOutSum += entry[2];
                    redInSum -= entry[0];
                    greenInSum -= entry[1];
                    blueInSum -= entry[2];
                    pos += width;
                }
            }
            // Copies the blurred pixels into target, which is the new bitmap when one was
            // allocated.
            target.setPixels(pixels, 0, width, 0, 0, width, height);
            return target;
        } catch (Exception e) {
            e.printStackTrace();
            logger.e("Failed to fastBlur: ", e);
            return null;
        } catch (OutOfMemoryError e2) {
            logger.e("Failed to fastBlur: OutOfMemoryError");
            return null;
        }
    }

    /**
     * Returns null when either half-size dimension is 0 (a measured size below 2 pixels) or when
     * capturing or blurring fails.
     */
    public static Bitmap captureBlurred(Context context, View view) {
        return captureViewBitmap(context, view);
    }

    @SuppressLint(value={"NewApi"})
    private static Bitmap captureViewBitmap(Context context, View view) {
        Bitmap bitmap = null;
        // Half of the measured size, truncated; for example, 1280×720 gives a 640×360 capture.
        int w = (int) (view.getMeasuredWidth() / 2.0F);
        int h = (int) (view.getMeasuredHeight() / 2.0F);
        if (h > 0 && w > 0) {
            Bitmap capture;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // This overload takes its density from the display metrics.
                capture = Bitmap.createBitmap(context.getResources().getDisplayMetrics(), w, h, Bitmap.Config.ARGB_8888);
            } else {
                capture = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(capture);
            // The translation is set before the scale, so a drawn point (x, y) lands at ((x −
            // left) / 2, (y − top) / 2).
            canvas.translate(-view.getLeft() / 2.0F, -view.getTop() / 2.0F);
            canvas.scale(0.5F, 0.5F);
            try {
                view.draw(canvas);
                bitmap = fastBlur(context, capture);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError oom) {
                logger.e("Failed to fastBlur TargetView: OutOfMemoryError");
            } finally {
                // The capture is recycled whether or not blurring succeeded; fastBlur returns a
                // different bitmap, so the result is unaffected.
                capture.recycle();
            }
        }
        return bitmap;
    }
}
