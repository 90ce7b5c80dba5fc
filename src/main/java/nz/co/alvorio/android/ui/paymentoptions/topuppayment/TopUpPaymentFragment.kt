/*
 * Builds one radio button for each payment method from the presenter. On Pay it reads the checked
 * method and the amount, stores them in the presenter and calls submit; the payment interactor
 * reports to the presenter. Subclasses change how the fragment is injected and how the payment is
 * sent by overriding inject and submit.
 */
package nz.co.alvorio.android.ui.paymentoptions.topuppayment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import app.binding.ApplyBinding
import app.binding.OptionalHolder
import app.listeners.ClickRouter
import nz.co.alvorio.android.R
import nz.co.alvorio.android.ui.BaseFragment

/**
 * An amount and the account's payment methods; Pay submits the payment and shows the status of
 * its transaction.
 */
open class TopUpPaymentFragment : BaseFragment() {
    lateinit var presenter: TopUpPaymentPresenter
    lateinit var amountField: EditText
    lateinit var methods: RadioGroup
    lateinit var progress: ProgressBar
    lateinit var status: TextView

    override fun getLayoutId() = R.layout.fragment_top_up_payment

    /**
     * Must run before the presenter is used; onViewCreated calls it first.
     */
    open fun inject() {
        componentHost().component.createTopUpPaymentInjector(OptionalHolder().apply { value = this@TopUpPaymentFragment }).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inject()
        amountField = view.findViewById(R.id.amountField)!!
        methods = view.findViewById(R.id.paymentMethods)!!
        progress = view.findViewById(R.id.paymentProgress)!!
        status = view.findViewById(R.id.transactionStatus)!!
        view.findViewById<View>(R.id.amountContainer)!!.setOnClickListener(ClickRouter(1, ApplyBinding(amountField), this))
        // Ids are index + 1, so the second method gets id 2 and maps back to index 1. Each button
        // shows the account name, or the method type when there is no name.
        presenter.paymentMethods.forEachIndexed { index, method ->
            methods.addView(RadioButton(context).apply { id = index + 1; text = method.accountName ?: method.paymentMethodType })
        }
        view.findViewById<Button>(R.id.payButton)!!.setOnClickListener {
            // With nothing checked the id is -1, giving an index of -2, which the test below
            // rejects, just as it rejects text that isn't a number.
            val index = methods.checkedRadioButtonId - 1
            val amount = amountField.text.toString().toDoubleOrNull()
            if (index >= 0 && amount != null) {
                presenter.amount = amount
                presenter.startPayment()
                submit(index)
            }
        }
        viewCreated = true
    }

    open fun submit(index: Int) {
        showLoading()
        // The presenter is the interactor's callback.
        presenter.paymentInteractor.submitPayment(index, presenter)
    }

    fun showLoading() {
        progress.visibility = View.VISIBLE
        // Clears the last status while a new payment runs.
        status.text = null
    }

    fun hideLoading() {
        progress.visibility = View.GONE
    }

    fun showStatus(transactionStatus: String?) {
        hideLoading()
        status.text = getString(R.string.transaction_status, transactionStatus)
    }
}
