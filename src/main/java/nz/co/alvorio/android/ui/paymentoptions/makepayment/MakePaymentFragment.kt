/*
 * Reuses the top-up screen with its own injector and its own submit, which posts the payment to
 * the base activity's handler instead of submitting it directly.
 */
package nz.co.alvorio.android.ui.paymentoptions.makepayment

import app.task.DispatchRunnable
import nz.co.alvorio.android.module.MakePaymentHolder
import nz.co.alvorio.android.ui.paymentoptions.topuppayment.TopUpPaymentFragment

/**
 * The top-up screen reached as "make a payment"; the payment is dispatched on the main handler.
 */
class MakePaymentFragment : TopUpPaymentFragment() {
    override fun inject() {
        componentHost().component.createMakePaymentInjector(MakePaymentHolder(this)).inject(this)
    }

    fun makePaymentPresenter() = presenter

    override fun submit(index: Int) {
        // Unlike the base submit, this one shows no loading view.
        baseActivity().handler.post(DispatchRunnable(this, index, 1))
    }
}
