/*
 * On a tap in the Powerpack detail view, logs an analytics action, then opens a dollars dialog for
 * a new ShopProduct built from the presenter's product, with the detail view's presenter as the
 * dialog's listener.
 */
package app.listener

import android.view.View
import nz.co.alvorio.android.ui.dialog.ProductDollarsDialogFragment
import nz.co.alvorio.android.ui.shop.ProductDetailP4Fragment
import nz.co.alvorio.android.ui.shop.ShopProduct

class ChooseAmountClickListener(
    val fragment: ProductDetailP4Fragment,
) : View.OnClickListener
{
    override fun onClick(view: View?)
    {
        fragment.analyticsPurchases.trackAction(
            "Choose amount from Powerpack detail",
            "Choose amount button in Powerpack detail view tapped"
        )
        val presenter = fragment.presenter
        val product = ShopProduct(presenter.product)
        val detailView = presenter.view
        // The second argument is false here, whereas ShopDialogClickListener passes true when it
        // opens the same dialog.
        val dollarsDialog = ProductDollarsDialogFragment.newInstance(product, false)
        dollarsDialog.listener = detailView.presenter
        dollarsDialog.showIn(detailView.activity)
    }
}
