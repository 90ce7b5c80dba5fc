// A small stand-in for Crashlytics' AnalyticsDeferredProxy (not served here): it keeps the analytics
// provider and the breadcrumb handler once they become available.
package com.google.firebase.crashlytics;

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.inject.Provider;

public final class AnalyticsDeferredProxy {
    public Provider analytics;
    public BreadcrumbHandler breadcrumbHandler;

    public static void a(AnalyticsDeferredProxy proxy, Provider provider) {
        proxy.analytics = provider;
    }

    public static void c(AnalyticsDeferredProxy proxy, BreadcrumbHandler handler) {
        proxy.breadcrumbHandler = handler;
    }
}
