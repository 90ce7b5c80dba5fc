/*
 * loadSummary fetches the selected account's summary. onSummaryLoaded stores the plan's adjustment
 * and fills chosenAmount. updateAmount sends chosenAmount, and the success callback shows the
 * saved amount and a toast. Errors from either call are reported to the crash reporter and shown
 * by the activity.
 */
package nz.co.alvorio.android.presenter

import analytics.AnalyticsTracker
import android.widget.Toast
import crashreporting.CrashReporter
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.core.Formatting
import nz.co.alvorio.android.interactor.InteractorCallContext
import nz.co.alvorio.android.interactor.PaymentAmountInteractor
import nz.co.alvorio.android.interactor.SummaryInteractor
import nz.co.alvorio.android.interactor.UpdatePaymentAmountInteractor
import nz.co.alvorio.android.model.Adjustment
import nz.co.alvorio.android.model.Summary
import nz.co.alvorio.android.services.dto.UpdatedPaymentAmountResponse
import nz.co.alvorio.android.services.exception.AbstractServiceError
import nz.co.alvorio.android.ui.paymentoptions.adjustpayments.AdjustPaymentsFragment

/**
 * Loads the payment plan's adjustment, shows the recommended amount and updates the regular
 * payment to the chosen amount (the recommended one unless the slider moved).
 */
class AdjustPaymentsPresenter(
    val fragment: AdjustPaymentsFragment,
    val appState: AppState,
    val crashReporting: CrashReporter,
    val summaryInteractor: SummaryInteractor?,
    val paymentAmountInteractor: PaymentAmountInteractor?,
    val analytics: AnalyticsTracker
) : SummaryInteractor.SummaryCallback, UpdatePaymentAmountInteractor.PaymentAmountCallback {

    /**
     * Set only in onSummaryLoaded. Reading it before a summary arrives throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adjustment: Adjustment
    /**
     * NaN means no amount has been chosen yet. Example: a recommended 120.0 arrives while this is
     * NaN, so it becomes 120.0; a later summary recommending 150.0 leaves 120.0 in place.
     */
    var chosenAmount = Double.NaN

    fun loadSummary() {
        // Does nothing when summaryInteractor is null.
        summaryInteractor?.fetchSummary(appState.selectedAccount.accountNumber, this, InteractorCallContext.STANDARD)
    }

    override fun onSummaryLoaded(summary: Summary, context: InteractorCallContext) {
        adjustment = summary.paymentPlan.adjustment
        // With no recommended amount the method stops here, leaving chosenAmount and the field
        // unchanged, although adjustment has already been replaced.
        val recommended = adjustment.recommendedPaymentAmount ?: return
        if (chosenAmount.isNaN()) {
            chosenAmount = recommended
        }
        // Shows the recommended amount, not chosenAmount, as currency without decimals. Does
        // nothing if the binding or its views are gone.
        fragment.binding?.paymentAmount?.amountField?.text = Formatting.FORMAT_CURRENCY_NODP.format(recommended)
    }

    override fun onSummaryError(e: Throwable) {
        crashReporting.report(e)
        fragment.baseActivity().showError(AbstractServiceError.from(e))
    }

    fun updateAmount() {
        // Does nothing when paymentAmountInteractor is null.
        paymentAmountInteractor?.execute(this, chosenAmount)
    }

    override fun onPaymentAmountUpdatedSuccessfully(paymentAmountResponse: UpdatedPaymentAmountResponse) {
        analytics.trackEvent("Payment amount updated")
        // Uses the amount the response returns, which may differ from chosenAmount, for both the
        // field and the message.
        val amount = Formatting.FORMAT_CURRENCY_NODP.format(paymentAmountResponse.paymentAmount)
        fragment.binding?.paymentAmount?.amountField?.text = amount
        onPaymentAmountMessage(fragment.getString(R.string.payment_amount_updated, amount))
    }

    override fun onPaymentAmountMessage(message: String) {
        // requireContext throws IllegalStateException if the fragment is no longer attached.
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG).show()
    }

    override fun onPaymentAmountUpdateError(error: Throwable) {
        crashReporting.report(error)
        fragment.baseActivity().showError(AbstractServiceError.from(error))
    }
}
