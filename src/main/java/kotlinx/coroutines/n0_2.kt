package kotlinx.coroutines

object n0_2 {
    /**
     * The state of a coroutine that still waits for its children.
     */
    @JvmField
    val b = Any()

    @JvmStatic
    fun a(state: Any?): Any? = state
}
