package app.timing

/**
 * The final state of a coroutine that failed with [cause].
 */
class CompletedExceptionally(@JvmField val cause: Throwable, @JvmField val handled: Boolean)
