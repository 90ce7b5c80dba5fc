/*
 * Parses a Tink ChaCha20Poly1305Key proto and keeps only its version and key bytes. parseFrom is
 * the public way in. The key bytes sit inside KeyValue, which XChaChaKeyProto also uses for its
 * own key. The constructors of both classes are package-private, so code outside keyproto gets
 * instances only through parsing.
 */
package keyproto;

import com.google.crypto.tink.proto.ChaCha20Poly1305Key;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

/**
 * The ChaCha20Poly1305Key proto: a version and the key bytes.
 */
public final class ChaChaKeyProto {
    private final int version;
    private final KeyValue keyValue;

    ChaChaKeyProto(int version, ByteString keyValue) {
        this.version = version;
        this.keyValue = new KeyValue(keyValue);
    }

    public static ChaChaKeyProto parseFrom(ByteString value, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        ChaCha20Poly1305Key proto = ChaCha20Poly1305Key.parseFrom(value, registry);
        return new ChaChaKeyProto(proto.getVersion(), proto.getKeyValue());
    }

    public int getVersion() {
        return version;
    }

    public KeyValue getKeyValue() {
        return keyValue;
    }

    public static final class KeyValue {
        private final ByteString bytes;

        KeyValue(ByteString bytes) {
            this.bytes = bytes;
        }

        /**
         * ByteString.toByteArray copies, so each call returns a new array that a caller can change
         * without touching the stored key.
         */
        public byte[] q() {
            return bytes.toByteArray();
        }
    }
}
