/*
 * Turns a serialized Tink ChaCha20-Poly1305 key into a ChaChaKey. parse checks the type URL,
 * decodes the key proto, takes only version 0, maps the serialization's output prefix type to a
 * ChaChaParameters.Variant, then passes the raw key bytes in a KeyHandle to ChaChaKey.create along
 * with idRequirement. The class has no fields, so each method depends only on its arguments; the
 * scaling helper and the reflective extractor lookup share nothing with parsing.
 */
package app.bridge;

import aead.ChaChaKey;
import aead.ChaChaParameters;
import app.binding.KeyHandle;
import extractor.ContainerExtractor;
import extractor.ExtractorRegistry;
import keyaccess.KeyAccess;
import keyparse.KeyParser;
import keyparse.KeySerialization;
import keyproto.ChaChaKeyProto;

import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.lang.reflect.Constructor;
import java.security.GeneralSecurityException;

import com.google.android.exoplayer2.util.ListenerSet;

public final class ChaCha20KeyParser implements ListenerSet.Event, ExtractorRegistry.Loader.ConstructorSource, KeyParser.ParseFunction {
    // value * numerator / denominator + offset, in integer arithmetic
    public static int scale(int value, int numerator, int denominator, int offset) {
        // Division truncates before the offset is added, so scale(7, 3, 2, 1) is 21 / 2 + 1 = 11.
        // The product can overflow int, and a zero denominator throws ArithmeticException.
        return value * numerator / denominator + offset;
    }

    @Override
    public void invoke(Object obj) {
        ((PlayerAnalyticsListener) obj).getClass();
    }

    /**
     * The lookup runs on every call; nothing caches the class or its constructor.
     */
    @Override
    public Constructor getConstructor() throws ClassNotFoundException, NoSuchMethodException {
        // Resolves the class by name at call time. It must subclass ContainerExtractor and have a
        // public no-arg constructor, or the reflective calls throw.
        return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(ContainerExtractor.class).getConstructor(new Class[0]);
    }

    /**
     * Returns a ChaChaKey typed as ParsedKey; every failure ends in an exception, never in a null.
     */
    @Override
    public keyparse.ParsedKey parse(KeySerialization serialization) throws GeneralSecurityException {
        KeyAccess access = KeyAccess.INSTANCE;
        // A wrong type URL is reported as IllegalArgumentException, not GeneralSecurityException.
        if (!serialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
            throw new IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters");
        }
        // Only InvalidProtocolBufferException is caught. The GeneralSecurityExceptions raised
        // inside for the version, the prefix type or by ChaChaKey.create pass straight out.
        try {
            // The registry is empty, so no protobuf extensions in value are recognized.
            ChaChaKeyProto key = ChaChaKeyProto.parseFrom(serialization.value, com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite.getEmptyRegistry());
            if (key.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            // The prefix type comes from the serialization wrapper, not from the key proto itself.
            OutputPrefixType prefixType = serialization.outputPrefixType;
            // Maps by enum ordinal, not proto number. Ordinals 2 and 4 both give CRUNCHY, and any
            // other ordinal is rejected.
            int ordinal = prefixType.ordinal();
            // Every branch that does not throw assigns this, so it is never null when it reaches
            // ChaChaKey.create.
            ChaChaParameters.Variant variant;
            if (ordinal == 1) {
                variant = ChaChaParameters.Variant.TINK;
            } else if (ordinal == 2) {
                variant = ChaChaParameters.Variant.CRUNCHY;
            } else if (ordinal == 3) {
                // For example ordinal 3 gives NO_PREFIX, which ChaChaKey.create then turns into
                // Tink's NO_PREFIX variant.
                variant = ChaChaParameters.Variant.NO_PREFIX;
            } else {
                if (ordinal != 4) {
                    // The test used the ordinal, but the message reports the proto number, and the
                    // two need not be equal.
                    throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.getNumber());
                }
                // A key parsed from ordinal 4 cannot be told apart from one parsed from ordinal 2
                // afterwards.
                variant = ChaChaParameters.Variant.CRUNCHY;
            }
            // KeyHandle.fromBytes rejects a null access. idRequirement is passed on unchanged.
            return ChaChaKey.create(variant, KeyHandle.fromBytes(key.getKeyValue().q(), access), serialization.idRequirement);
        } catch (InvalidProtocolBufferException unused) {
            // Malformed proto bytes are rethrown as GeneralSecurityException, so callers deal with
            // one exception type.
            throw new GeneralSecurityException("Parsing ChaCha20Poly1305Key failed");
        }
    }
}
