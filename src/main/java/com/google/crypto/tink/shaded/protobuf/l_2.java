package com.google.crypto.tink.shaded.protobuf;

/**
 * A parsed key, as the key parsers return it.
 */
public interface l_2 {
}
