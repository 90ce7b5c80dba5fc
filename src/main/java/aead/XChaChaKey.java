/*
 * Wraps a Tink XChaCha20Poly1305Key made from a KeyHandle. create turns the local Variant into
 * Tink's, takes the raw bytes out of the handle and leaves the size and id checks to Tink.
 */
package aead;

import app.binding.KeyHandle;

import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.aead.XChaCha20Poly1305Key;
import com.google.crypto.tink.aead.XChaCha20Poly1305Parameters;
import keyparse.ParsedKey;
import com.google.crypto.tink.util.SecretBytes;

import java.security.GeneralSecurityException;

import keybytes.KeyBytes;

/**
 * A XChaCha20-Poly1305 key, built and checked by Tink (32 key bytes; an id with a prefix, none
 * without).
 */
public final class XChaChaKey implements ParsedKey {
    public final XChaCha20Poly1305Key key;

    private XChaChaKey(XChaCha20Poly1305Key key) {
        this.key = key;
    }

    public static ParsedKey create(XChaChaParameters.Variant variant, KeyHandle handle, Integer idRequirement) throws GeneralSecurityException {
        // Anything but TINK or CRUNCHY, null included, becomes NO_PREFIX, because both checks
        // compare references.
        XChaCha20Poly1305Parameters.Variant tinkVariant = variant == XChaChaParameters.Variant.TINK
                ? XChaCha20Poly1305Parameters.Variant.TINK
                : variant == XChaChaParameters.Variant.CRUNCHY
                        ? XChaCha20Poly1305Parameters.Variant.CRUNCHY
                        : XChaCha20Poly1305Parameters.Variant.NO_PREFIX;
        // The handle must hold a KeyBytes, or this cast throws ClassCastException.
        byte[] bytes = ((KeyBytes) handle.key).toByteArray();
        // Tink's create throws GeneralSecurityException when the bytes or idRequirement do not fit
        // the chosen variant.
        return new XChaChaKey(XChaCha20Poly1305Key.create(tinkVariant, SecretBytes.copyFrom(bytes, InsecureSecretKeyAccess.get()), idRequirement));
    }
}
