/*
 * Runs the amount slider inside its parent adjustment screen. Once the view exists, it injects the
 * presenter, binds the views and asks the presenter's interactor for the selected account's
 * summary. onDestroyView cancels that request before dropping the binding, so late answers find no
 * views.
 */
package nz.co.alvorio.android.ui.adjustpayments

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.binding.OptionalHolder
import com.google.android.material.slider.Slider
import nz.co.alvorio.android.R
import nz.co.alvorio.android.interactor.InteractorCallContext
import nz.co.alvorio.android.presenter.ChoosePaymentsAmountPresenter
import nz.co.alvorio.android.ui.BaseFragment
import nz.co.alvorio.android.ui.paymentoptions.adjustpayments.AdjustPaymentsFragment
import ui.clicklisteners.MultiActionClickListener

/**
 * The slider between the plan's minimum and maximum, inside AdjustPaymentsFragment. The chosen
 * amount goes to that parent, whose confirm dialog updates it.
 */
class ChoosePaymentsAmountFragment : BaseFragment() {
    lateinit var presenter: ChoosePaymentsAmountPresenter
    var binding: Binding? = null

    class Binding(root: View) {
        /**
         * Each lookup is forced with !!, so a layout missing one of these ids fails during
         * binding.
         */
        val slider: Slider = root.findViewById<Slider>(R.id.slider)!!
        val minLabel: TextView = root.findViewById<TextView>(R.id.minLabel)!!
        val maxLabel: TextView = root.findViewById<TextView>(R.id.maxLabel)!!
        val chosenAmount: TextView = root.findViewById<TextView>(R.id.chosenAmount)!!
        val newPaymentsLabel: TextView = root.findViewById<TextView>(R.id.newPaymentsLabel)!!
        val effectiveFromLabel: TextView = root.findViewById<TextView>(R.id.effectiveFromLabel)!!
        val confirmButton: Button = root.findViewById<Button>(R.id.confirmButton)!!
    }

    override fun getLayoutId() = R.layout.fragment_choose_payments_amount

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come before the presenter reads below; the holder carries this fragment
        // into the component.
        componentHost().component.createChoosePaymentsAmountInjector(OptionalHolder().apply { value = this@ChoosePaymentsAmountFragment }).inject(this)
        binding = Binding(view).apply {
            // Confirm is handled by the parent fragment; without one, requireParentFragment
            // throws.
            confirmButton.setOnClickListener(MultiActionClickListener(requireParentFragment(), 1))
        }
        viewCreated = true
        // With a null interactor, no summary is fetched.
        presenter.adjustmentInteractor?.fetchSummary(getAppState().selectedAccount.accountNumber, presenter, InteractorCallContext.STANDARD)
    }

    override fun onDestroyView() {
        presenter.adjustmentInteractor?.subscription?.unsubscribe()
        binding = null
        super.onDestroyView()
    }

    /**
     * Does nothing once the binding is cleared.
     */
    fun showChosenAmount(amount: String) {
        binding?.chosenAmount?.text = amount
    }

    /**
     * The amount is dropped when the parent is not an AdjustPaymentsFragment or its presenter is
     * null.
     */
    fun setAmount(amount: Double) {
        (parentFragment as? AdjustPaymentsFragment)?.presenter?.chosenAmount = amount
    }
}
