/*
 * Handles a dismiss click on a dialog, branching on the action code given at construction: 0 logs
 * an outside tap on the update-available alert and closes it through the presenter's navigator,
 * while any other value dismisses the dialog directly as a BaseDialogFragment.
 */
package ui.clicklisteners

import android.view.View
import androidx.fragment.app.DialogFragment
import nz.co.alvorio.android.ui.BaseDialogFragment
import nz.co.alvorio.android.ui.alerts.UpdateAvailableAlertFragment

class DialogDismissClickListener(val fragment: DialogFragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // action selects which dialog this listener was created for
        when (action) {
            0 -> {
                val fragment = fragment as UpdateAvailableAlertFragment
                val presenter = fragment.presenter()
                presenter.analytics.log("Tapped outside alert to close")
                presenter.navigator.close()
            }
            else -> {
                (fragment as BaseDialogFragment).dismiss()
            }
        }
    }
}
