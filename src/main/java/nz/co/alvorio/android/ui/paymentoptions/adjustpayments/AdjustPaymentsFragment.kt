/*
 * Once its view exists, the fragment injects its presenter and takes the host activity as its
 * listener if the host is one. It then binds the amount views and buttons, embeds the amount
 * chooser as a child fragment and asks the presenter for the summary.
 */
package nz.co.alvorio.android.ui.paymentoptions.adjustpayments

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import nz.co.alvorio.android.R
import nz.co.alvorio.android.module.AdjustPaymentsFragmentHolder
import nz.co.alvorio.android.presenter.AdjustPaymentsPresenter
import nz.co.alvorio.android.ui.BaseFragment
import nz.co.alvorio.android.ui.adjustpayments.ChoosePaymentsAmountFragment
import ui.clicklisteners.FragmentClickListener
import ui.clicklisteners.MultiActionClickListener

/**
 * Shows the recommended regular payment with Confirm, and "choose a different amount", which
 * lifts the overlay from the slider of the ChoosePaymentsAmountFragment inside.
 */
class AdjustPaymentsFragment : BaseFragment() {
    lateinit var presenter: AdjustPaymentsPresenter
    /**
     * Null outside the view's lifetime: set in onViewCreated and cleared in onDestroyView, so no
     * views are held after they go.
     */
    var binding: Binding? = null
    var overlayView: View? = null
    /**
     * Null when the host activity doesn't implement Listener.
     */
    var listener: Listener? = null

    interface Listener {
        fun onChooseDifferentAmount(fragment: AdjustPaymentsFragment)
    }

    class PaymentAmountBinding(val amountField: TextView, val amountLabel: TextView)

    class Binding(root: View) {
        /**
         * The !! lookups fail at once if the layout lacks a view, rather than later at first use.
         */
        val paymentAmount = PaymentAmountBinding(root.findViewById<TextView>(R.id.amountField)!!, root.findViewById<TextView>(R.id.amountLabel)!!)
        val confirmButton: Button = root.findViewById<Button>(R.id.confirmButton)!!
        val chooseDifferentAmountButton: Button = root.findViewById<Button>(R.id.chooseDifferentAmountButton)!!
    }

    fun presenter() = presenter

    override fun getLayoutId() = R.layout.fragment_adjust_payments

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        componentHost().component.createAdjustPaymentsInjector(AdjustPaymentsFragmentHolder(this)).inject(this)
        listener = activity as? Listener
        overlayView = view.findViewById(R.id.overlayView)
        binding = Binding(view).apply {
            confirmButton.setOnClickListener(MultiActionClickListener(this@AdjustPaymentsFragment, 1))
            chooseDifferentAmountButton.setOnClickListener(FragmentClickListener(this@AdjustPaymentsFragment, 1))
        }
        // Only on a fresh start, because after recreation the child fragment manager has already
        // restored the chooser.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(R.id.chooseAmountContainer, ChoosePaymentsAmountFragment()).commit()
        }
        viewCreated = true
        // Requested last, after the bindings exist and viewCreated is set.
        presenter.loadSummary()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
