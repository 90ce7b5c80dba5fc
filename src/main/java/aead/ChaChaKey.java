/*
 * Wraps a Tink ChaCha20Poly1305Key made from a KeyHandle; ChaCha20KeyParser.parse calls create.
 * create turns the local Variant into Tink's, takes the raw bytes out of the handle and leaves key
 * size and id checks to Tink.
 */
package aead;

import app.binding.KeyHandle;

import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.aead.ChaCha20Poly1305Key;
import com.google.crypto.tink.aead.ChaCha20Poly1305Parameters;
import keyparse.ParsedKey;
import com.google.crypto.tink.util.SecretBytes;

import java.security.GeneralSecurityException;

import keybytes.KeyBytes;

/**
 * A ChaCha20-Poly1305 key, built and checked by Tink (32 key bytes; an id with a prefix, none
 * without).
 */
public final class ChaChaKey implements ParsedKey {
    public final ChaCha20Poly1305Key key;

    private ChaChaKey(ChaCha20Poly1305Key key) {
        this.key = key;
    }

    public static ParsedKey create(ChaChaParameters.Variant variant, KeyHandle handle, Integer idRequirement) throws GeneralSecurityException {
        // Anything but TINK or CRUNCHY, null included, becomes NO_PREFIX, because both comparisons
        // are by reference.
        ChaCha20Poly1305Parameters.Variant tinkVariant = variant == ChaChaParameters.Variant.TINK
                ? ChaCha20Poly1305Parameters.Variant.TINK
                : variant == ChaChaParameters.Variant.CRUNCHY
                        ? ChaCha20Poly1305Parameters.Variant.CRUNCHY
                        : ChaCha20Poly1305Parameters.Variant.NO_PREFIX;
        // The handle must hold a KeyBytes, or this cast throws ClassCastException.
        byte[] bytes = ((KeyBytes) handle.key).toByteArray();
        // Tink's create throws GeneralSecurityException when the bytes or idRequirement do not fit
        // the chosen variant.
        return new ChaChaKey(ChaCha20Poly1305Key.create(tinkVariant, SecretBytes.copyFrom(bytes, InsecureSecretKeyAccess.get()), idRequirement));
    }
}
