/*
 * Switches PaymentOptionsActivity between its option screens by showing a new fragment each time.
 * It opens the internet banking address from resources in whatever app handles a view intent.
 */
package nz.co.alvorio.android.presenter

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.ui.paymentoptions.PaymentOptionsActivity
import nz.co.alvorio.android.ui.paymentoptions.adjustpayments.AdjustPaymentsFragment
import nz.co.alvorio.android.ui.paymentoptions.topuppayment.AddPaymentMethodFragment

/**
 * The options that the list opens: cards (add a payment method), direct debit (the regular
 * payment amount) and the bank's internet banking site.
 */
class PaymentOptionsPresenter(view: Any, val appState: AppState, val resources: Resources) {
    /**
     * The cast happens at construction, so a view of another type throws there.
     */
    val activity = view as PaymentOptionsActivity

    fun showCardOptions() = activity.showFragment(AddPaymentMethodFragment())

    fun showDirectDebitOptions() = activity.showFragment(AdjustPaymentsFragment())

    /**
     * The activity argument shadows the field, and a null argument opens nothing.
     */
    fun openInternetBanking(activity: Activity?) {
        activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(resources.getString(R.string.internet_banking_url))))
    }
}
