/*
 * Carries the make-payment fragment into the injector that builds its screen.
 */
package nz.co.alvorio.android.module

import nz.co.alvorio.android.ui.paymentoptions.makepayment.MakePaymentFragment

class ScreenModule(val view: MakePaymentFragment)
