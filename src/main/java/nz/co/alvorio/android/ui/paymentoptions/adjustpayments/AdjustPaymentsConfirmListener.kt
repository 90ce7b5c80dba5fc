/*
 * The dialog and the button index are not used; each click asks the fragment's presenter to update
 * the amount.
 */
package nz.co.alvorio.android.ui.paymentoptions.adjustpayments

import android.content.DialogInterface

/**
 * The confirm dialog's positive button: updates the regular payment to the chosen amount.
 */
class AdjustPaymentsConfirmListener(private val fragment: AdjustPaymentsFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.presenter.updateAmount()
    }
}
