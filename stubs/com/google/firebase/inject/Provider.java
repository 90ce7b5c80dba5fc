// A small stand-in for Firebase's component Provider (not served here): hands out an instance.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
