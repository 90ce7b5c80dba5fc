/*
 * Routes a click on one of two fragments by the action code. Action 0 logs that the user declined
 * the install-update alert and closes it. Any other value handles the "choose a different amount"
 * tap on the adjust-payments screen: it hides the amount field, its label and the overlay, then
 * tells the fragment's listener to offer a different amount.
 */
package ui.clicklisteners

import android.view.View
import androidx.fragment.app.Fragment
import nz.co.alvorio.android.ui.alerts.InstallUpdateAlertFragment
import nz.co.alvorio.android.ui.paymentoptions.adjustpayments.AdjustPaymentsFragment

class FragmentClickListener(val fragment: Fragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // action selects which screen this listener was created for
        when (action) {
            0 -> {
                val fragment = fragment as InstallUpdateAlertFragment
                val presenter = fragment.presenter()
                presenter.analytics.log("Tapped to not update app now")
                presenter.navigator.close()
            }
            else -> {
                val fragment = fragment as AdjustPaymentsFragment
                val presenter = fragment.presenter()
                presenter.analytics.log("Choose a different payment amount button tapped")

                // The binding, overlay and listener are each null-checked separately, so a missing
                // one is skipped while the remaining steps still run.
                val binding = presenter.fragment.binding
                if (binding != null) {
                    binding.paymentAmount.amountField.setVisibility(View.GONE)
                    binding.paymentAmount.amountLabel.setVisibility(View.GONE)
                }
                val overlayView = presenter.fragment.overlayView
                overlayView?.visibility = View.GONE
                val listener = presenter.fragment.listener
                listener?.onChooseDifferentAmount(presenter.fragment)
            }
        }
    }
}
