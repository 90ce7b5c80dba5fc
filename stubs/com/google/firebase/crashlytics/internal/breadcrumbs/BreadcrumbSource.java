// A small stand-in for Crashlytics' breadcrumb source (not served here): takes the handler that receives breadcrumbs.
package com.google.firebase.crashlytics.internal.breadcrumbs;

public interface BreadcrumbSource {
    void registerBreadcrumbHandler(BreadcrumbHandler handler);
}
