/*
 * Only a holder for the Variant enum that ChaChaKey.create turns into Tink's variant.
 */
package aead;

public final class ChaChaParameters {
    /**
     * How ciphertexts are prefixed: with the key id (TINK), the legacy way (CRUNCHY), or not at all.
     */
    public enum Variant { TINK, CRUNCHY, NO_PREFIX }
}
