/*
 * Wraps a Kotlin two-argument lambda as an Rx Func2, so it can be passed to CombineFunction; the
 * result goes on unchanged once its type is checked.
 */
package combine

import rx.functions.Func2

/** Combines two values with the function, whose result must be a Triple. */
class TripleCombiner(private val function: (Any?, Any?) -> Any?) : Func2<Any?, Any?, Any?> {
    override fun call(first: Any?, second: Any?): Any? {
        // The function's result must be a Triple, or the cast throws.
        return function.invoke(first, second) as Triple<*, *, *>
    }
}
