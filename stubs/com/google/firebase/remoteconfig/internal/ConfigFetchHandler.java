// A small stand-in for Firebase Remote Config's fetch handler (not served here): the answer of a
// fetch.
package com.google.firebase.remoteconfig.internal;

public final class ConfigFetchHandler {
    public static final class FetchResponse {
    }
}
