package nz.co.alvorio.android.interactor

import G6.a_2
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.model.PaymentDates
import nz.co.alvorio.android.model.TestableAnnotation
import nz.co.alvorio.android.presenter.ChangePaymentDatePresenter
import nz.co.alvorio.android.repository.PaymentDateRepository
import rx.lang.kotlin.subscribeBy
import x6.o_2

@TestableAnnotation
class PaymentDatesInteractor(
    val paymentDateRepository: PaymentDateRepository,
    private val applicationState: AppState
) {

    private var subscription: o_2 = a_2()

    interface PaymentDatesListener {

        fun onPaymentDates(paymentDates: PaymentDates)

        fun onPaymentDatesError(error: Throwable)
    }

    /**
     * Dates are requested for the account selected in AppState when this runs, not when the
     * interactor was built.
     */
    fun loadPaymentDates(listener: ChangePaymentDatePresenter) {
        val selectedAccount = applicationState.selectedAccount
        val accountNumber = selectedAccount.accountNumber
        val observable = paymentDateRepository.getPaymentDates(accountNumber = accountNumber)
        // Method references route each emitted PaymentDates to onPaymentDates and a failure to
        // onPaymentDatesError.
        subscription = observable.subscribeBy(
                onNext = listener::onPaymentDates,
                onError = listener::onPaymentDatesError
        )
    }
}
