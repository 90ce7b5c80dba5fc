package app.listener

import android.view.View
import android.widget.AdapterView
import nz.co.alvorio.android.model.PaymentMethod
import nz.co.alvorio.android.ui.shop.PaymentMethodSelectionDialog

/**
 * Payment method selection.
 */
class PaymentMethodItemClickListener(val dialog: PaymentMethodSelectionDialog)
    : AdapterView.OnItemClickListener
{
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long)
    {
        // the text is formatted but not written out
        String.format("onItemClick(%d)", position)

        //update the method in presenter
        val presenter = dialog.presenter
        val method = dialog.adapter!!.getItem(position) as PaymentMethod
        presenter.selectedMethod = method

        // Saving as default is only offered for a method that isn't already preferred, so choosing
        // the preferred method unchecks the box.
        val checked = presenter.saveAsDefault && !method.isPreferred
        presenter.dialog.setCheckedState(checked)
    }
}
