package nz.co.alvorio.android.interactor

import nz.co.alvorio.android.model.TestableAnnotation
import nz.co.alvorio.android.presenter.WebAuthLoginPresenter
import nz.co.alvorio.android.repository.SingleUseTokensRepository
import rx.Subscription
import rx.lang.kotlin.subscribeBy

@TestableAnnotation
class GetSingleUseTokensInteractor(val singleUseTokensRepository: SingleUseTokensRepository) {
    var subscription: Subscription = rx.subscriptions.BooleanSubscription()

    fun execute(callback: WebAuthLoginPresenter) {
        // Only authorizationId reaches the callback. Failures from the repository or the map step
        // both go to onSingleUseTokenError.
        subscription = singleUseTokensRepository.getSingleUseTokens().map { t -> t.authorizationId }
                .subscribeBy(onNext = { data: String -> callback.onSingleUseTokenReceived(data) }, onError = { error -> callback.onSingleUseTokenError(error) })
    }

    interface SingleUseTokensCallback {
        fun onSingleUseTokenReceived(singleUseToken: String)
        fun onSingleUseTokenError(error: Throwable)
    }
}
