/*
 * A Crashlytics breadcrumb source that registers handlers through a proxy held since construction;
 * the proxy must be an AnalyticsDeferredProxy, or registering throws ClassCastException.
 */
package crashreporting

import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource

class DeferredBreadcrumbSource(@JvmField val proxy: Any?) : BreadcrumbSource {
    override fun registerBreadcrumbHandler(handler: BreadcrumbHandler) {
        // Hands the breadcrumb handler to the proxy.
        AnalyticsDeferredProxy.c(proxy as AnalyticsDeferredProxy, handler)
    }
}
