package com.ixlera.sdk.core.utils;

public class NumberUtils {

    /**
     * Computes divisor / (dividend + ratio) in whole numbers, guaranteed to be at least one
     *
     * @param dividend added to ratio to form the denominator
     * @param divisor  the numerator, truncated to int
     * @param ratio    added to dividend; negative values count as zero
     * @return (int) divisor / (int) (dividend + ratio), or one when that is zero
     */
    public static int computeRatioAtLeastOne(float dividend, float divisor, float ratio) {
        // Both operands are truncated to int before dividing, so 10.9 / (2.5 + 0.7) becomes 10 / 3
        // = 3. A truncated denominator of zero throws ArithmeticException.
        int result = (int) divisor / ((int) (dividend + Math.max(0, ratio)));
        // A result of zero, for example 1 / 5, is raised to one so the ratio is never below one.
        if (result == 0) {
            result++;
        }

        return result;
    }
}
