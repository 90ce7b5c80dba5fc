package util;

/**
 * A byte array that is read from front to back.
 */
public final class ByteReader {
}
