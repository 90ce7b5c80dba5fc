/*
 * Handles a dialog click whose effect depends on mode alone, ignoring which button was pressed.
 * Mode 0 launches the change-PIN screen on its confirm-PIN page from a MainPreferenceFragment. Any
 * other mode finishes a MovingActivity.
 */
package app.settings

import android.content.DialogInterface
import android.content.Intent
import nz.co.alvorio.android.ui.moving.MovingActivity
import nz.co.alvorio.android.ui.settings.MainPreferenceFragment
import nz.co.alvorio.android.ui.settings.changepin.ChangePinActivity
import nz.co.alvorio.android.ui.settings.changepin.ChangePinFragment

/**
 * [android.content.DialogInterface.OnClickListener] which either opens the PIN confirmation
 * (mode 0) or finishes the moving screen.
 */
class PinOrMovingDialogListener(@JvmField val target: Any, @JvmField val mode: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {

        // The target must match the mode: 0 needs a MainPreferenceFragment and every other value
        // needs a MovingActivity, or the cast throws ClassCastException.
        when (mode) {
            0 -> {
                with(target as MainPreferenceFragment) {
                    Intent(activity, ChangePinActivity::class.java).apply {
                        putExtra("extra_pin_page", ChangePinFragment.PinPage.ConfirmPin)
                    }.also { changePinLauncher?.launch(it, null) }
                }
            }
            else -> {
                with(target as MovingActivity) { finish() }
            }
        }

    }

}
