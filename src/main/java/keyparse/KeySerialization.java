/*
 * Stores its four constructor arguments in public final fields as given, with no checks, so a null
 * passes straight through.
 */
package keyparse;

import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;

/**
 * A key as stored: its type URL, its serialized proto, its output prefix and the key id that the
 * prefix carries (null without one).
 */
public final class KeySerialization {
    public final String typeUrl;
    /**
     * The shaded protobuf ByteString form, as ChaChaKeyProto.parseFrom and
     * XChaChaKeyProto.parseFrom take it.
     */
    public final ByteString value;
    public final OutputPrefixType outputPrefixType;
    public final Integer idRequirement;

    public KeySerialization(String typeUrl, ByteString value, OutputPrefixType outputPrefixType, Integer idRequirement) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.outputPrefixType = outputPrefixType;
        this.idRequirement = idRequirement;
    }
}
