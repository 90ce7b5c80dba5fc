/*
 * Mirrors ChaChaKeyProto for the XChaCha20Poly1305Key proto and reuses its KeyValue, whose
 * package-private constructor is reachable because both classes sit in keyproto.
 */
package keyproto;

import com.google.crypto.tink.proto.XChaCha20Poly1305Key;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

/**
 * The XChaCha20Poly1305Key proto: a version and the key bytes.
 */
public final class XChaChaKeyProto {
    private final int version;
    private final ChaChaKeyProto.KeyValue keyValue;

    private XChaChaKeyProto(int version, ByteString keyValue) {
        this.version = version;
        this.keyValue = new ChaChaKeyProto.KeyValue(keyValue);
    }

    /**
     * The private constructor makes this the only way to build one; bytes that are not a valid
     * proto throw InvalidProtocolBufferException, and the registry goes straight to the proto
     * parser.
     */
    public static XChaChaKeyProto parseFrom(ByteString value, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        XChaCha20Poly1305Key proto = XChaCha20Poly1305Key.parseFrom(value, registry);
        return new XChaChaKeyProto(proto.getVersion(), proto.getKeyValue());
    }

    public int getVersion() {
        return version;
    }

    public ChaChaKeyProto.KeyValue getKeyValue() {
        return keyValue;
    }
}
