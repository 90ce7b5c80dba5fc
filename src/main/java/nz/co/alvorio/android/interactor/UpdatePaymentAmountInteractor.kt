/*
 * Sends a new payment amount for the currently selected account through the repository. The update
 * response or the error is passed back to the adjust payments presenter. No schedulers are applied
 * here, and completion is not handled.
 */
package nz.co.alvorio.android.interactor

import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.model.TestableAnnotation
import nz.co.alvorio.android.presenter.AdjustPaymentsPresenter
import nz.co.alvorio.android.repository.PaymentAmountRepository
import nz.co.alvorio.android.services.dto.UpdatedPaymentAmountResponse
import rx.Subscription
import rx.lang.kotlin.subscribeBy

@TestableAnnotation
class UpdatePaymentAmountInteractor(val paymentAmountRepository: PaymentAmountRepository, val applicationState: AppState) {
    /**
     * Null until execute has run.
     */
    var subscription: Subscription? = null

    fun execute(callback: AdjustPaymentsPresenter, newAmount: Double) {
        // The account number is read from applicationState at call time, so it follows whichever
        // account is selected when execute runs.
        val accountNumber = applicationState.selectedAccount.accountNumber

        // Each emitted response is passed on as it arrives. An error calls
        // onPaymentAmountUpdateError once and ends the stream.
        subscription = paymentAmountRepository.updatePaymentAmount(newAmount, accountNumber).subscribeBy(
                onNext = { data ->
                    callback.onPaymentAmountUpdatedSuccessfully(data)
                },
                onError = { e ->
                    callback.onPaymentAmountUpdateError(e)
                }
        )
    }

    /**
     * execute calls only onPaymentAmountUpdatedSuccessfully and onPaymentAmountUpdateError.
     * onPaymentAmountMessage is not called here.
     */
    interface PaymentAmountCallback {
        fun onPaymentAmountUpdatedSuccessfully(paymentAmountResponse: UpdatedPaymentAmountResponse)
        fun onPaymentAmountMessage(message: String)
        fun onPaymentAmountUpdateError(error: Throwable)
    }
}
