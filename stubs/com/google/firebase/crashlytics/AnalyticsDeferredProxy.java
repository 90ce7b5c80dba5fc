// A small stand-in for Crashlytics' AnalyticsDeferredProxy (not served here): it keeps the analytics
// provider once it becomes available.
package com.google.firebase.crashlytics;

import com.google.firebase.inject.Provider;

public final class AnalyticsDeferredProxy {
    public Provider analytics;

    public static void a(AnalyticsDeferredProxy proxy, Provider provider) {
        proxy.analytics = provider;
    }
}
