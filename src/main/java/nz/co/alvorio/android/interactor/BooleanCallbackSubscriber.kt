/*
 * Completion reports nothing, so a stream that ends empty leaves the callback unanswered.
 */
package nz.co.alvorio.android.interactor

import rx.Observer

/** Hands the check's result to the callback; an error counts as a failed check. */
class BooleanCallbackSubscriber(private val callback: CredentialValidator.BooleanCallback) : Observer<Boolean> {
    override fun onNext(result: Boolean) = callback.onResult(result)
    /**
     * The error itself is dropped.
     */
    override fun onError(error: Throwable) = callback.onResult(false)
    override fun onCompleted() {}
}
