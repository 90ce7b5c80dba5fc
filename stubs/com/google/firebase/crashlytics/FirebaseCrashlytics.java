// A small stand-in for the Firebase Crashlytics SDK, which no registry here serves: it keeps each
// recorded exception in a list that a test can read, and writes it to the log.
package com.google.firebase.crashlytics;

import android.util.Log;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public final List<Throwable> exceptions = new CopyOnWriteArrayList<>();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        // A null throwable is stored here; the real SDK ignores null with a warning.
        exceptions.add(throwable);
        Log.w("FirebaseCrashlytics", "Recorded exception", throwable);
    }
}
