/*
 * Dispatches a click to one of three targets by the action code, casting the untyped target to the
 * type that branch expects. Action 0 launches an app update from the install alert and then closes
 * it. Action 1 asks the user to confirm a payment adjustment. Any other value reports the
 * daily-usage choice from the smart meter education screen.
 */
package ui.clicklisteners

import android.view.View
import nz.co.alvorio.android.R
import nz.co.alvorio.android.ui.alerts.InstallUpdateAlertFragment
import nz.co.alvorio.android.ui.meter.smarteducation.SmartMeterEducationActivity
import nz.co.alvorio.android.ui.paymentoptions.adjustpayments.AdjustPaymentsFragment
import nz.co.alvorio.android.util.AlertDialogs
import nz.co.alvorio.android.ui.paymentoptions.adjustpayments.AdjustPaymentsConfirmListener

class MultiActionClickListener(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // action selects which screen this listener was created for
        when (action) {
            0 -> {
                val fragment = target as InstallUpdateAlertFragment
                val presenter = fragment.presenter()
                presenter.analytics.log("Tapped to update to latest app store version")
                // The update manager is asked to launch the update before the navigator closes the
                // alert.
                presenter.service.updateManager.launchUpdate()
                presenter.navigator.close()
            }
            1 -> {
                val fragment = target as AdjustPaymentsFragment
                val presenter = fragment.presenter()
                presenter.analytics.log("Confirm button tapped")

                val adjustment = presenter.adjustment
                val adjustmentStrings = adjustment.adjustmentStrings
                val confirmTitle = adjustmentStrings.confirmTitle
                val confirmBody = adjustmentStrings.confirmBody

                // The dialog is built on the activity of the presenter's fragment, with the title
                // and body taken from the adjustment's strings. Only the positive button carries
                // work, handing the host fragment to AdjustPaymentsConfirmListener. Cancel is
                // given no listener.
                val hostFragment = presenter.fragment
                val builder = AlertDialogs.AlertDialogBuilder(hostFragment.activity)
                builder.setTitle(confirmTitle)
                builder.setMessage(confirmBody)
                builder.setPositiveButton(R.string.adjust_payments, AdjustPaymentsConfirmListener(hostFragment))
                builder.setNegativeButton(R.string.dialog_cancel, null)
                builder.create().show()
            }
            else -> {
                // Unlike the other two branches, this one logs nothing and does not close the
                // screen. It only passes DAILY_USAGE to the presenter's view.
                val activity = target as SmartMeterEducationActivity
                val presenter = activity.presenter
                presenter.view.onResultSelected(SmartMeterEducationActivity.SmartMeterEducationResult.DAILY_USAGE)
            }
        }
    }
}
