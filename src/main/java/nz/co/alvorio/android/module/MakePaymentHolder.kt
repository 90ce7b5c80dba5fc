/*
 * Holds one object as target, set once by a constructor; the MakePaymentFragment constructor
 * stores the fragment itself.
 */
package nz.co.alvorio.android.module

import java.util.concurrent.TimeUnit
import nz.co.alvorio.android.ui.paymentoptions.makepayment.MakePaymentFragment

class MakePaymentHolder {
  val target: Any

  constructor(fragment: MakePaymentFragment) {
    target = fragment
  }

  constructor() {
    target = okhttp3.ConnectionPool(5, 5, TimeUnit.MINUTES)
  }
}
