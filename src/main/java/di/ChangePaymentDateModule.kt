/*
 * Holds the activity in a lateinit field; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package di

import nz.co.alvorio.android.ui.changepayment.ChangePaymentDateActivity

class ChangePaymentDateModule {
    lateinit var activity: ChangePaymentDateActivity
}
