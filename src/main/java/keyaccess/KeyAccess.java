/*
 * Holds the one shared instance; the private constructor stops any other from being made.
 */
package keyaccess;

/**
 * The token a caller shows to read or write secret key material.
 */
public final class KeyAccess {
    public static final KeyAccess INSTANCE = new KeyAccess();

    private KeyAccess() {
    }
}
