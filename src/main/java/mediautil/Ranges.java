/*
 * Clamp helper; if min exceeds max the result is always min.
 */
package mediautil;

public final class Ranges {
    /**
     * value limited to the range min..max.
     */
    public static long constrainValue(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
