/*
 * Dispatches taps for four owner types by kind. Kind 0 adds a new product built from the detail
 * presenter's product to the cart, marks the cart updated and opens it. Kind 1 starts the Play
 * Store update flow. Kind 2 shows an alert about a problem checking moving status. Any other kind
 * logs an event and opens internet banking from the payment options screen.
 */
package app.listener

import android.view.View
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.PlayStoreAppUpdateDelegate
import nz.co.alvorio.android.ui.moving.MovingActivity
import nz.co.alvorio.android.ui.moving.MovingIssueNegativeListener
import nz.co.alvorio.android.ui.moving.MovingIssuePositiveListener
import nz.co.alvorio.android.ui.paymentoptions.PaymentOptionsListFragment
import nz.co.alvorio.android.ui.shop.ProductDetailP4Fragment
import nz.co.alvorio.android.ui.shop.ShopProduct
import nz.co.alvorio.android.util.AlertDialogs

class ProductClickListener(
    val owner: Any,
    val kind: Int,
) : View.OnClickListener
{
    override fun onClick(view: View)
    {
        when (kind)
        {
            0 ->
            {
                val fragment = owner as ProductDetailP4Fragment
                fragment.analyticsPurchases.trackAction(
                    "Buy from Powerpack detail",
                    "Buy button in Powerpack detail view tapped"
                )
                val presenter = fragment.presenter
                // Unlike the cover-period path, no dollars are set before the product is added to
                // the cart.
                val product = ShopProduct(presenter.product)
                presenter.cart.add(product)
                // The flag is set after add and before openCart, so it is already true when the
                // cart opens.
                presenter.state.cartUpdated = true
                presenter.view.openCart()
            }
            1 ->
            {
                val delegate = owner as PlayStoreAppUpdateDelegate
                delegate.updateFlow.start()
            }
            2 ->
            {
                // The dialog's context is the moving presenter's activity, not the owner cast
                // above.
                val movingActivity = (owner as MovingActivity).getMovingPresenter().activity
                // The message embeds the support phone string. OK goes to
                // MovingIssuePositiveListener, which receives the activity, and try again goes to
                // MovingIssueNegativeListener, which takes no arguments.
                AlertDialogs.AlertDialogBuilder(movingActivity)
                    .setTitle(R.string.dialog_issue_checking)
                    .setMessage(
                        movingActivity.getString(
                            R.string.account_status_moving_issue,
                            movingActivity.getString(R.string.support_phone)
                        )
                    )
                    .setPositiveButton(R.string.ok, MovingIssuePositiveListener(movingActivity))
                    .setNegativeButton(R.string.dialog_try_again, MovingIssueNegativeListener())
                    .create()
                    .show()
            }
            else ->
            {
                val fragment = owner as PaymentOptionsListFragment
                fragment.presenter.analytics.trackEvent("Internet Banking external link clicked from Payment Options Screen")
                fragment.parent.openInternetBanking(fragment.activity)
            }
        }
    }
}
