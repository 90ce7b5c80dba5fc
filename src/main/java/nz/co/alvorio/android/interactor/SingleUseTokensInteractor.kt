/*
 * Fetches a single-use token from the repository for the web login presenter. The value passes
 * through a mapper to a success or an error handler.
 */
package nz.co.alvorio.android.interactor

import nz.co.alvorio.android.model.TestableAnnotation
import nz.co.alvorio.android.presenter.WebAuthLoginPresenter
import nz.co.alvorio.android.repository.SingleUseTokensRepository
import rx.Subscription
import rx.lang.kotlin.subscribeBy

@TestableAnnotation
class SingleUseTokensInteractor(val singleUseTokensRepository: SingleUseTokensRepository) {
    /**
     * Starts as a BooleanSubscription, and each execute replaces it.
     */
    var subscription: Subscription = rx.subscriptions.BooleanSubscription()

    fun execute(callback: WebAuthLoginPresenter) {
        // Only the token's value reaches the callback. A blank token and failures from the
        // repository or the map step go to onSingleUseTokenError.
        subscription = singleUseTokensRepository.getSingleUseTokens().map(SingleUseTokenValueMapper)
                .subscribeBy(onNext = SingleUseTokenHandler(callback), onError = SingleUseTokenErrorHandler(callback))
    }

    /**
     * Receives either the token value or the failure.
     */
    interface SingleUseTokensCallback {
        fun onSingleUseTokenReceived(singleUseToken: String)
        fun onSingleUseTokenError(error: Throwable)
    }
}

/**
 * A second name for this class; no new type.
 */
typealias WebAuthInteractor = SingleUseTokensInteractor
