package K1;

public final class a_2 {
    /**
     * Turns a time in microseconds into the value that a seek searches for.
     */
    public interface d_2 {
        long a(long timeUs);
    }
}
