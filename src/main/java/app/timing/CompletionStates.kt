/*
 * Holds a sentinel state object and an unboxing helper that returns states unchanged.
 */
package app.timing

object CompletionStates {
    /**
     * The state of a coroutine that still waits for its children.
     */
    @JvmField
    val COMPLETING_WAITING_CHILDREN = Any()

    @JvmStatic
    fun unboxState(state: Any?): Any? = state
}
