/*
 * Opens the payment method preferences page in WebAuthActivity, with a URL built from the consumer
 * id of the current account's first active property.
 */
package app.listener

import android.view.View
import nz.co.alvorio.android.R
import nz.co.alvorio.android.ui.shop.PaymentMethodSelectionDialog
import nz.co.alvorio.android.ui.widget.webauth.WebAuthActivity

class PaymentPreferencesClickListener(val dialog: PaymentMethodSelectionDialog) :
    View.OnClickListener
{
    override fun onClick(view: View?)
    {
        val presenter = dialog.presenter
        // Throws if there is no current account, or if activeProperties is empty when index 0 is
        // read.
        val account = presenter.state.currentAccount()!!
        val consumerId = account.activeProperties[0].consumerId
        val frag = presenter.dialog
        // The launch is skipped when the dialog has no context, so requireContext and getString
        // below are not reached.
        if (frag.context != null)
        {
            val context = frag.requireContext()
            val url = frag.getString(
                R.string.payment_method_preferences_url,
                consumerId
            )
            val analyticsName = frag.getString(R.string.payment_method_preferences_analytics)

            frag.startActivity(
                WebAuthActivity.WebAuthIntentFactory.createIntent(context, url, analyticsName)
            )
        }
    }
}
