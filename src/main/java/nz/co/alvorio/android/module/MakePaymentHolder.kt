package nz.co.alvorio.android.module

import java.util.concurrent.TimeUnit
import nz.co.alvorio.android.ui.paymentoptions.makepayment.MakePaymentFragment

class MakePaymentHolder {
  val target: Any

  /**
   * PaymentPresenterFactory.provideTopUpPresenter casts target back to MakePaymentFragment, so it
   * needs this constructor.
   */
  constructor(fragment: MakePaymentFragment) {
    target = fragment
  }

  constructor() {
    target = okhttp3.internal.connection.i_2(h6.e_2.h, TimeUnit.MINUTES)
  }
}
