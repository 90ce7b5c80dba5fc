/*
 * Routes a click by kind, and owner and host must have the kind's types or the casts fail. Kind 0
 * opens SwitchAccountActivity from HomeActivity with selection type 1. Any other kind refocuses
 * the binding's edit text in TopUpPaymentFragment and shows the soft keyboard.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.binding.ApplyBinding
import nz.co.alvorio.android.ui.home.HomeActivity
import nz.co.alvorio.android.ui.paymentoptions.topuppayment.TopUpPaymentFragment
import nz.co.alvorio.android.ui.propertyselector.PropertySelectorOverview
import nz.co.alvorio.android.ui.widget.sidenavigation.SwitchAccountActivity

class ClickRouter(@JvmField val kind: Int, @JvmField val owner: Any?, @JvmField val host: Any?) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val overview = owner as PropertySelectorOverview
                val screen = host as HomeActivity
                val presenter = overview.presenter
                // Without a presenter the log is skipped, but the screen still opens.
                if (presenter != null) {
                    presenter.logger.log("Tapped to open property chooser")
                }
                val switchAccountIntent = Intent(screen, SwitchAccountActivity::class.java)
                switchAccountIntent.putExtra("EXTRA_SELECTION_TYPE", 1)
                screen.activityLauncher.launch(switchAccountIntent, null)
            }
            else -> {
                val binding = owner as ApplyBinding
                val fragment = host as TopUpPaymentFragment
                val input = binding.editText
                // Clearing first makes requestFocus a fresh focus change, even if the field
                // already held focus.
                input.clearFocus()
                input.requestFocus()
                val context = fragment.context
                // A fragment with no context gets no keyboard, though the field is still focused.
                if (context != null) {
                    val service = context.getSystemService(Context.INPUT_METHOD_SERVICE)
                    (service as InputMethodManager).showSoftInput(input,
                        InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }

    }
}
