/*
 * Handles a click for one of two screens, chosen by the action code passed at construction. Action
 * 0 treats the fragment as the update-available alert, logs the tap through its presenter's
 * analytics and closes it through the navigator. Any other value treats it as the
 * add-payment-method screen and starts a web authentication activity.
 */
package ui.clicklisteners

import android.view.View
import androidx.fragment.app.Fragment
import nz.co.alvorio.android.ui.alerts.UpdateAvailableAlertFragment
import nz.co.alvorio.android.ui.paymentoptions.topuppayment.AddPaymentMethodFragment
import nz.co.alvorio.android.ui.widget.webauth.WebAuthActivity

class AlertOrWebAuthClickListener(val fragment: Fragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // action selects which screen this listener was created for
        when (action) {
            0 -> {
                val fragment = fragment as UpdateAvailableAlertFragment
                val presenter = fragment.presenter()
                presenter.analytics.log("Tapped to close alert")
                presenter.navigator.close()
            }
            else -> {
                // In this branch the fragment must be an AddPaymentMethodFragment, because the
                // cast throws for any other type.
                val fragment = fragment as AddPaymentMethodFragment
                fragment.startActivity(
                    WebAuthActivity.createIntent(
                        fragment.requireContext(),
                        fragment.getString(2131886888, fragment.consumerId),
                        fragment.getString(2131886887)
                    )
                )
            }
        }
    }
}
