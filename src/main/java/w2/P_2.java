package w2;

public final class P_2 {
    /**
     * value limited to the range min..max.
     */
    public static long j(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
