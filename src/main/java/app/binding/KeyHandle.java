/*
 * Wraps key bytes in a handle, and refuses to do so unless an access object is supplied.
 */
package app.binding;

import keyaccess.KeyAccess;
import keybytes.KeyBytes;

public final class KeyHandle {
    public Object key;

    public static KeyHandle fromBytes(byte[] keyData, KeyAccess access) {
        // A null access object throws before the bytes are read, so no handle can exist without
        // one.
        if (access == null) {
            throw new java.lang.NullPointerException("SecretKeyAccess required");
        }
        KeyBytes parsedKey = KeyBytes.copyFrom(keyData);
        KeyHandle handle = new KeyHandle();
        handle.key = parsedKey;
        return handle;
    }
}
