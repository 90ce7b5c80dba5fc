package com.google.android.exoplayer2

import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource

class G_2(@JvmField val e: Any?) : BreadcrumbSource {
    override fun registerBreadcrumbHandler(handler: BreadcrumbHandler) {
        // Hands the breadcrumb handler to the proxy held in e.
        AnalyticsDeferredProxy.c(e as AnalyticsDeferredProxy, handler)
    }
}
