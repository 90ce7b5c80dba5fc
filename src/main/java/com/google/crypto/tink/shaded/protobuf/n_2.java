package com.google.crypto.tink.shaded.protobuf;

public final class n_2 {
    /**
     * The empty extension registry that key protos are parsed with.
     */
    public static ExtensionRegistryLite a() {
        return ExtensionRegistryLite.getEmptyRegistry();
    }
}
