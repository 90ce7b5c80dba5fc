package kotlinx.coroutines

/**
 * The final state of a coroutine that failed with [a].
 */
class s_2(@JvmField val a: Throwable, @JvmField val handled: Boolean)
