package nz.co.alvorio.android.interactor

import G6.a_2
import nz.co.alvorio.android.model.TestableAnnotation
import nz.co.alvorio.android.repository.TopUpPaymentRepository
import nz.co.alvorio.android.services.dto.TopUpPaymentDTO
import x6.o_2

@TestableAnnotation
class TopUpPaymentInteractor(
    val repository: TopUpPaymentRepository
) {
    private var subscription: o_2 = a_2()

    /**
     * The account number comes from the caller, not AppState; results arrive as TransactionResult
     * through the status listener.
     */
    fun submitTopUpPayment(
        accountNumber: String,
        topUpPaymentDto: TopUpPaymentDTO,
        listener: GetTransactionStatusInteractor.TransactionStatusListener
    ) {
        val observable = repository.makeTopUpPayment(accountNumber, topUpPaymentDto)
        subscription = observable.subscribe(
                { (listener::onGetTransactionStatus)(it) },
                { (listener::onTransactionError)(it) }
        )
    }
}
