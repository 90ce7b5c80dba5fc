/*
 * Records the proposed completion state on every call and overwrites any earlier one. Subclasses
 * may override this behaviour.
 */
package app.timing

/**
 * A coroutine that ends in the state handed to [makeCompletingOnce].
 */
open class ScopeCoroutine {
    @JvmField
    var state: Any? = null

    /**
     * Makes [proposed] the final state and returns it.
     */
    open fun makeCompletingOnce(proposed: Any?): Any? {
        state = proposed
        return proposed
    }
}
