/*
 * Only holds the callback type that turns a KeySerialization into a ParsedKey or throws
 * GeneralSecurityException.
 */
package keyparse;

import java.security.GeneralSecurityException;

public final class KeyParser {
    /**
     * Turns a serialized key into a key object.
     */
    public interface ParseFunction {
        ParsedKey parse(KeySerialization serialization) throws GeneralSecurityException;
    }
}
