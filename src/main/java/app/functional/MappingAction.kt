package app.functional

import callables.Callables
import functions.Func
import nz.co.alvorio.android.interactor.HelpInteractor
import nz.co.alvorio.android.model.TransactionResult
import source.ValueSupplier

class MappingAction(@JvmField val target: Any?, @JvmField val kind: Int) : Callables.Supplier<Any?>, Func<Any?, Any?> {
    override fun fetch() = (target as ValueSupplier<*>).get()

    /**
     * Kind 1 needs a String and a HelpInteractor target. Every other kind calls the target as a
     * function and casts its result to TransactionResult.
     */
    @Suppress("UNCHECKED_CAST")
    override fun call(o: Any?): Any? = when (kind) {
        1 -> {
            val query = o as String
            val interactor = target as HelpInteractor
            // Any unknown name loads the same file as "vanilla".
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
