package kotlinx.coroutines.internal

/**
 * A coroutine that ends in the state handed to [T].
 */
open class t_2 {
    @JvmField
    var state: Any? = null

    /**
     * Makes [proposed] the final state and returns it.
     */
    open fun T(proposed: Any?): Any? {
        state = proposed
        return proposed
    }
}
