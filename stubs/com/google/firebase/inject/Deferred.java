// A small stand-in for Firebase's Deferred component (not served here): a component that may become
// available later, and the handler that is told when it does.
package com.google.firebase.inject;

/**
 * Lacks whenAvailable, which the real Deferred declares.
 */
public interface Deferred<T> {
    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }
}
