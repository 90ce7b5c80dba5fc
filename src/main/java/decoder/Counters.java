package decoder;

/**
 * The decoder's counts, handed to listeners.
 */
public final class Counters {
}
