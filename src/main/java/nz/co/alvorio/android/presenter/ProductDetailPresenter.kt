/*
 * Sets up the product detail screen's action button once the purchase check returns, and handles
 * the dollars dialog and errors. onPurchaseResult and onError both dismiss the loading dialog
 * first, so either path ends the wait. fragment and productState are other names for view and
 * cart. account wraps the app state's selected account.
 */
package nz.co.alvorio.android.presenter

import android.view.View
import app.listener.ChooseAmountClickListener
import app.listener.ProductClickListener
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.core.ShoppingCart
import nz.co.alvorio.android.interactor.ProductDetailInteractor
import nz.co.alvorio.android.model.Account
import nz.co.alvorio.android.model.Product
import nz.co.alvorio.android.services.exception.AbstractServiceError
import nz.co.alvorio.android.ui.BaseActivity
import nz.co.alvorio.android.ui.dialog.ProductDollarsDialogFragment
import nz.co.alvorio.android.ui.loading.LoadingDialog
import nz.co.alvorio.android.ui.shop.ProductDetailP4Fragment
import nz.co.alvorio.android.ui.shop.ShopProduct
import usage.UnitFormatter

class ProductDetailPresenter(
    val view: ProductDetailP4Fragment,
    val billingUnits: UnitFormatter,
    val product: Product,
    val cart: ShoppingCart,
    val state: AppState,
    val purchaseInteractor: ProductDetailInteractor
) : ProductDollarsDialogFragment.Listener {
    val fragment get() = view

    val productState get() = cart

    /**
     * Builds a new wrapper on every read, so it reflects whatever account is selected at that
     * moment.
     */
    val account get() = SelectedAccount(state.selectedAccount)

    /** A top-up may be bought once the account is loaded and has no review open (a null result). */
    fun onPurchaseResult(result: Any?) {
        LoadingDialog.dismiss(fragment.activity)
        // Without a binding the button is left untouched.
        fragment._binding?.actionButton?.let { button ->
            button.visibility = if (result == null) View.GONE else View.VISIBLE
            // A custom amount asks for its dollars first.
            button.setText(if (product.isCustomAmount) R.string.shop_choose_amount else R.string.shop_purchase_button_enabled)
            button.setOnClickListener(if (product.isCustomAmount) ChooseAmountClickListener(fragment) else ProductClickListener(fragment, 0))
        }
    }

    /** The chosen dollars put the product in the cart, which opens. */
    override fun onDollarsChosen(product: ShopProduct) = view.openCart()

    fun onError(error: Throwable) {
        LoadingDialog.dismiss(fragment.activity)
        (fragment.activity as? BaseActivity)?.showError(AbstractServiceError.from(error))
    }

    /**
     * Exposes the account model and its restriction flag.
     */
    class SelectedAccount(private val model: Account) {
        fun getModel() = model

        val isRestricted get() = model.isRestricted
    }
}
