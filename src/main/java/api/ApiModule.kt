package api

/**
 * The module the Retrofit service bindings take (DashboardProvider, AnnotationsProvider …); the adapter comes from RestAdapterProvider.
 */
class ApiModule
