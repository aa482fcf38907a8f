/*
 * Scores runs of equal cells along rows (rowMode true) or along columns: a run reaching five cells
 * adds 3 and each further cell adds 1, so a run of 7 scores 3 + 1 + 1 = 5.
 */
package com.google.qrcode.encoder;

final class PenaltyRule1 {
    static int computeRunPenalty(ByteMatrix matrix, boolean rowMode) {
        int penalty = 0;
        // In row mode the outer loop walks the rows (height) and the inner loop walks across each
        // row (width); column mode swaps the two.
        int numOfCodeWordsPerRow = (rowMode) ? matrix.height : matrix.width;
        int numOfDataBitsPerCodeWords = (rowMode) ? matrix.width : matrix.height;
        byte[][] matrix2d = matrix.cells;
        byte lastValue = -1;
        for (int codeWord = 0; codeWord < numOfCodeWordsPerRow; ++codeWord) {
            int consecutiveCount = 0;
            for (int bit = 0; bit < numOfDataBitsPerCodeWords; ++bit) {
                byte value = (rowMode) ? matrix2d[codeWord][bit]
                        : matrix2d[bit][codeWord];
                if (value == lastValue) {
                    ++consecutiveCount;
                    if (consecutiveCount == 5) {
                        penalty += 3;
                    } else if (consecutiveCount > 5) {
                        ++penalty;
                    }
                } else {
                    // A differing value starts a new run of length 1 and becomes the value
                    // compared next.
                    consecutiveCount = 1;
                    lastValue = value;
                }
            }
        }
        return penalty;
    }
}
