/*
 * Runs deferred work for an index. Kind 0 passes the index to a PaymentCallback's onResult. Any
 * other kind shows loading on the make-payment view and submits a payment for that index, passing
 * the presenter along.
 */
package app.task

import nz.co.alvorio.android.ui.paymentoptions.makepayment.MakePaymentFragment

class DispatchRunnable(val target: Any, val index: Int, val kind: Int) : Runnable {
  override fun run() {
    when (kind) {
      0 -> {
        (target as PaymentCallback).onResult(index)
        Unit
      }
      else -> {
        val fragment = target as MakePaymentFragment
        val paymentOptionsPresenter = fragment.makePaymentPresenter()
        paymentOptionsPresenter.view.showLoading()
        paymentOptionsPresenter.paymentInteractor.submitPayment(index, paymentOptionsPresenter)
      }
    }
  }
}
