/*
 * Checks the ChaCha20-Poly1305 and XChaCha20-Poly1305 key parsers, which turn a serialization of
 * type URL, serialized proto, output prefix and optional id into key objects. Valid input yields a
 * key whose parameter variant follows the output prefix and whose id requirement is the given id.
 * Each malformed part fails with its own exception type.
 */
package nz.co.alvorio.android.libhelpers;

import static org.junit.Assert.*;

import aead.ChaChaKey;
import app.binding.KeyHandle;
import aead.XChaChaKey;
import app.bridge.ChaCha20KeyParser;
import app.bridge.XChaCha20KeyParser;
import com.google.crypto.tink.aead.ChaCha20Poly1305Parameters;
import com.google.crypto.tink.aead.XChaCha20Poly1305Parameters;
import com.google.crypto.tink.proto.ChaCha20Poly1305Key;
import com.google.crypto.tink.proto.XChaCha20Poly1305Key;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import java.security.GeneralSecurityException;
import keyparse.KeySerialization;
import org.junit.Test;

/** ChaCha20-Poly1305 key serializations parse into Tink keys, or fail as written. */
public class KeyParserTest {
    /**
     * The type URL the ChaCha20 parser expects; appending a character gives the mismatch case
     * below.
     */
    private static final String URL = "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key";

    /**
     * Serializes a ChaCha20 proto key with the given version and a 32-byte key value.
     */
    private static ByteString proto(int version) {
        return ChaCha20Poly1305Key.newBuilder().setVersion(version).setKeyValue(ByteString.copyFrom(new byte[32])).build().toByteString();
    }

    @Test public void validKeyParses() throws Exception {
        // The TINK prefix maps to the TINK variant.
        ChaChaKey key = (ChaChaKey) new ChaCha20KeyParser().parse(new KeySerialization(URL, proto(0), OutputPrefixType.TINK, 42));
        assertEquals(ChaCha20Poly1305Parameters.Variant.TINK, key.key.getParameters().getVariant());
        // The serialization's id, 42, becomes the key's id requirement.
        assertEquals(Integer.valueOf(42), key.key.getIdRequirementOrNull());
        ChaChaKey legacy = (ChaChaKey) new ChaCha20KeyParser().parse(new KeySerialization(URL, proto(0), OutputPrefixType.LEGACY, 7));
        // The LEGACY prefix maps to the CRUNCHY variant.
        assertEquals(ChaCha20Poly1305Parameters.Variant.CRUNCHY, legacy.key.getParameters().getVariant());
    }

    @Test public void invalidSerializationsFail() {
        ChaCha20KeyParser parser = new ChaCha20KeyParser();
        // A type URL that does not match fails before the proto is read, with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> parser.parse(new KeySerialization(URL + "x", proto(0), OutputPrefixType.RAW, null)));
        // Version 1 is rejected; only version 0 parses.
        assertThrows(GeneralSecurityException.class, () -> parser.parse(new KeySerialization(URL, proto(1), OutputPrefixType.RAW, null)));
        // Bytes that are not a valid proto fail to parse.
        assertThrows(GeneralSecurityException.class, () -> parser.parse(new KeySerialization(URL, ByteString.copyFrom(new byte[] {(byte) 0xff}), OutputPrefixType.RAW, null)));
        // A prefix that has no variant is rejected.
        assertThrows(GeneralSecurityException.class, () -> parser.parse(new KeySerialization(URL, proto(0), OutputPrefixType.UNKNOWN_PREFIX, null)));
        // Building a handle without its second argument throws NullPointerException.
        assertThrows(NullPointerException.class, () -> KeyHandle.fromBytes(new byte[32], null));
    }

    @Test public void xChaChaKeyParsesAndAWrongOneFails() throws Exception {
        String url = "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key";
        ByteString value = XChaCha20Poly1305Key.newBuilder().setKeyValue(ByteString.copyFrom(new byte[32])).build().toByteString();
        // The RAW prefix with no id gives the NO_PREFIX variant.
        XChaChaKey key = (XChaChaKey) new XChaCha20KeyParser().parse(new KeySerialization(url, value, OutputPrefixType.RAW, null));
        assertEquals(XChaCha20Poly1305Parameters.Variant.NO_PREFIX, key.key.getParameters().getVariant());
        // Each parser accepts only its own type URL, so the ChaCha20 URL is rejected here.
        assertThrows(IllegalArgumentException.class, () -> new XChaCha20KeyParser().parse(new KeySerialization(URL, value, OutputPrefixType.RAW, null)));
        // A ChaCha20 proto with one extra byte appended does not parse as an XChaCha20 key.
        assertThrows(GeneralSecurityException.class, () -> new XChaCha20KeyParser().parse(new KeySerialization(url, proto(0).concat(ByteString.copyFrom(new byte[] {8})), OutputPrefixType.RAW, null)));
    }
}
