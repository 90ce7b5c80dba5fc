/*
 * Adapts a Func2 to the FuncN shape that multi-stream combining expects; only the first two
 * arguments are used, and fewer than two throws.
 */
package combine

import rx.functions.Func2
import rx.functions.FuncN

/** Combines the latest values of two streams with a two-argument function. */
class CombineFunction(private val function: Func2<Any?, Any?, Any?>) : FuncN<Any?> {
    override fun call(vararg args: Any?): Any? = function.call(args[0], args[1])
}
