package keyparse;

import com.google.crypto.tink.shaded.protobuf.l_2;

import java.security.GeneralSecurityException;

public final class KeyParser {
    /**
     * Turns a serialized key into a key object.
     */
    public interface ParseFunction {
        l_2 parse(KeySerialization serialization) throws GeneralSecurityException;
    }
}
