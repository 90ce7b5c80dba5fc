package util;

/**
 * The set of events that were sent in one round.
 */
public final class Flags {
}
