/*
 * Wires the add button to a shared click listener and marks the view created.
 */
package nz.co.alvorio.android.ui.paymentoptions.topuppayment

import android.os.Bundle
import android.view.View
import nz.co.alvorio.android.R
import nz.co.alvorio.android.ui.BaseFragment
import ui.clicklisteners.AlertOrWebAuthClickListener

/**
 * A payment method is added on the web: the button opens the web login at the page for the
 * current property's consumer.
 */
class AddPaymentMethodFragment : BaseFragment() {
    /**
     * Read afresh on each access from the app state's current property, so it follows a change of
     * property.
     */
    val consumerId: Int get() = getAppState().currentProperty.consumerId

    override fun getLayoutId() = R.layout.fragment_add_payment_method

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.addPaymentMethodButton)!!.setOnClickListener(AlertOrWebAuthClickListener(this, 1))
        viewCreated = true
    }
}
