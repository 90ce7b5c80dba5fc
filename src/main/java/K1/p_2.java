package K1;

/**
 * A stream's sample rate (e) and its total number of samples (j).
 */
public final class p_2 {
    public final int e;
    public final long j;

    public p_2(int e, long j) {
        this.e = e;
        this.j = j;
    }
}
