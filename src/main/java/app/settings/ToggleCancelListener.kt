/*
 * When the dialog is cancelled, sets the fragment's resetToggle preference back to checked, so
 * cancelling leaves the toggle on; a null preference is skipped.
 */
package app.settings

import android.content.DialogInterface
import nz.co.alvorio.android.ui.settings.MainPreferenceFragment

/**
 * [android.content.DialogInterface.OnCancelListener] which resets the fragment's toggle preference.
 */
class ToggleCancelListener(@JvmField val fragment: MainPreferenceFragment) :
    DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface) {
        with(fragment) {
            fragment.resetToggle?.setChecked(true)
        }
    }

}
