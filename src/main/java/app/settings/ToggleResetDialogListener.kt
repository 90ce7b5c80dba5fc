/*
 * On any dialog button click, sets the fragment's resetToggle preference back to checked without
 * examining which button was pressed; a null preference is skipped.
 */
package app.settings

import android.content.DialogInterface
import nz.co.alvorio.android.ui.settings.MainPreferenceFragment

/**
 * [android.content.DialogInterface.OnClickListener] which resets the fragment's toggle preference.
 */
class ToggleResetDialogListener(@JvmField val fragment: MainPreferenceFragment) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        with(fragment) {
            fragment.resetToggle?.setChecked(true)
        }
    }

}
