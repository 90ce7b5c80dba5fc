/*
 * Fetches an account summary from the repository and forwards the result or error to a
 * SummaryCallback, together with the call context. A FORCE_NEW_REQUEST context clears the
 * repository before the fetch. No schedulers are applied here, so threading is left to the
 * Observable that getSummary returns.
 */
package nz.co.alvorio.android.interactor

import nz.co.alvorio.android.model.Summary
import nz.co.alvorio.android.model.TestableAnnotation
import nz.co.alvorio.android.repository.SummaryRepository
import rx.Observer
import rx.Subscription

@TestableAnnotation
class SummaryInteractor(val summaryRepository: SummaryRepository) {
    var subscription: Subscription = rx.subscriptions.BooleanSubscription()

    fun fetchSummary(accountNumber: String, callback: SummaryCallback, context: InteractorCallContext) {
        if (context == InteractorCallContext.FORCE_NEW_REQUEST) {
            summaryRepository.clear()
        }

        // Replaces the stored subscription without unsubscribing the earlier one.
        subscription = summaryRepository.getSummary(accountNumber)
                .subscribe(SummarySubscriber(callback, context))
    }

    interface SummaryCallback {
        fun onSummaryLoaded(summary: Summary, context: InteractorCallContext)
        fun onSummaryError(e: Throwable)
    }

    /**
     * Carries the caller's context through to onSummaryLoaded, so the callback can tell which kind
     * of request produced the summary.
     */
    class SummarySubscriber(val callback: SummaryCallback, val context: InteractorCallContext) : Observer<Any?> {
        override fun onNext(value: Any?) {
            // A value that is not a Summary throws ClassCastException.
            val summary = value as Summary
            callback.onSummaryLoaded(summary, context)
        }

        override fun onError(t: Throwable) {
            callback.onSummaryError(t)
        }

        override fun onCompleted() {}
    }
}
