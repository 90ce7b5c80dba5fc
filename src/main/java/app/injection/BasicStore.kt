package app.injection

/** What ActivityComponent.createDefaultStore returns. */
interface BasicStore
