/*
 * Adapts a target to RxJava function types. call() reads a Provider. When kind is 1, call(o) picks
 * a help file by query name. Any other kind applies a one-argument function and casts the result
 * to TransactionResult.
 */
package app.functional

import javax.inject.Provider
import rx.functions.Func0
import rx.functions.Func1
import nz.co.alvorio.android.interactor.HelpInteractor
import nz.co.alvorio.android.model.TransactionResult

class MappingAction(@JvmField val target: Any?, @JvmField val kind: Int) : Func0<Any?>, Func1<Any?, Any?> {
    override fun call() = (target as Provider<*>).get()

    @Suppress("UNCHECKED_CAST")
    override fun call(o: Any?): Any? = when (kind) {
        1 -> {
            val query = o as String
            val interactor = target as HelpInteractor
            // Any unknown name falls back to the vanilla help file.
            when (query) {
                "vanilla" -> interactor.loadHelp("v4/vb_help.json")
                "shopper" -> interactor.loadHelp("v4/shopper_help.json")
                "smoothpay" -> interactor.loadHelp("v4/smoothpay_help.json")
                else -> interactor.loadHelp("v4/vb_help.json")
            }
        }
        else -> (target as (Any?) -> Any?).invoke(o) as TransactionResult
    }
}
