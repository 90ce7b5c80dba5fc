/*
 * A dialog that asks how many dollars to put on one shop product. newInstance sets the product and
 * whether it is already in the cart. Attaching injects a presenter built from this dialog and the
 * product, and the confirm button passes the typed text to presenter.onConfirm. When the presenter
 * calls onDollarsSet, the change is posted on the event bus, the dialog closes and the listener is
 * told.
 */
package nz.co.alvorio.android.ui.dialog

import analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.view.View
import events.AccountUpdatedEvent
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.module.ProductDollarsDialogHolder
import nz.co.alvorio.android.presenter.ProductDollarsPresenter
import nz.co.alvorio.android.ui.BaseDialogFragment
import nz.co.alvorio.android.ui.shop.ShopProduct
import nz.co.alvorio.android.ui.widget.overrides.EditText
import org.greenrobot.eventbus.EventBus

/** Asks for the dollars put on a product: confirm puts them on it and adds it to the cart or updates its line. */
class ProductDollarsDialogFragment : BaseDialogFragment() {
    /**
     * Only newInstance sets this, and onAttach reads it. Attaching a dialog made any other way
     * throws UninitializedPropertyAccessException.
     */
    lateinit var product: ShopProduct
    /** The screen the dialog was opened from. */
    var listener: Listener? = null
    lateinit var presenter: ProductDollarsPresenter
    lateinit var analyticsTracker: AnalyticsTracker
    lateinit var dollarsAnalyticsTracker: AnalyticsTracker
    lateinit var eventBus: EventBus

    override fun getLayoutId() = R.layout.dialog_product_dollars

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context.applicationContext as AlvorioApplication).component.createProductDollarsInjector(ProductDollarsDialogHolder(this, product)).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val amount = view.findViewById<EditText>(R.id.product_dollars_amount)
        // A line in the cart starts from the dollars already on it.
        if (requireArguments().getBoolean("in_cart")) amount.setText(product.getDollars().toString())
        // The text is read when the button is tapped, not when the view is built.
        view.findViewById<View>(R.id.product_dollars_confirm).setOnClickListener { presenter.onConfirm(amount.string) }
    }

    /** The shop and the offers redraw their rows from the cart's event; the listener hears of the product. */
    fun onDollarsSet(change: Int) {
        // This is posted before dismiss and before the listener call, and it carries the
        // presenter's cart together with the change the presenter reported.
        eventBus.post(AccountUpdatedEvent(presenter.cart, change))
        dismiss()
        listener?.onDollarsChosen(product)
    }

    interface Listener {
        fun onDollarsChosen(product: ShopProduct)
    }

    companion object {
        @JvmStatic
        fun newInstance(product: ShopProduct, inCart: Boolean) = ProductDollarsDialogFragment().apply {
            this.product = product
            arguments = Bundle().apply { putBoolean("in_cart", inCart) }
        }
    }
}
