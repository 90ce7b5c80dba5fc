/*
 * Click listener whose onClick does nothing and returns Unit.
 */
package nz.co.alvorio.android.ui.contactus

import android.content.DialogInterface

class RetryClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = Unit
}
