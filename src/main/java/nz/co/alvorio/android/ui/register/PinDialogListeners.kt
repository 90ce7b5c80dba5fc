/*
 * Button and cancel handlers for the PIN set-up dialogs, each calling back into the
 * ResetPinActivity it holds.
 */
package nz.co.alvorio.android.ui.register

import android.content.DialogInterface

class PromptAcceptListener(private val activity: ResetPinActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = activity.presenter.complete()
}

class PromptDeclineListener(private val activity: ResetPinActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // PIN login is turned off before completing, so declining still finishes the set-up, only
        // without PIN sign-in.
        activity.presenter.settings.setPinLoginEnabled(false)
        activity.presenter.complete()
    }
}

/**
 * Cancelling and dismissing the mismatch dialog both return the user to a cleared first PIN entry.
 */
class PinMismatchCancelListener(private val activity: ResetPinActivity) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) = activity.restart()
}

class PinMismatchDismissListener(private val activity: ResetPinActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = activity.restart()
}
