/*
 * Clones the bytes on the way in and on every read, so later changes to either outside array never
 * reach the stored copy.
 */
package keybytes;

/**
 * An immutable copy of a byte array.
 */
public final class KeyBytes {
    private final byte[] data;

    private KeyBytes(byte[] data) {
        this.data = data;
    }

    public static KeyBytes copyFrom(byte[] data) {
        return new KeyBytes(data.clone());
    }

    public byte[] toByteArray() {
        return data.clone();
    }
}
