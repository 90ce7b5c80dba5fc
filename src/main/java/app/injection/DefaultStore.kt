package app.injection

/**
 * What AppComponent.createDefaultStore returns. It is a BasicStore, so the one createDefaultStore
 * of AppComponent2 serves both interfaces.
 */
interface DefaultStore : BasicStore
