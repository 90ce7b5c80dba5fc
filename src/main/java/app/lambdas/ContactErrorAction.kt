package app.lambdas

import nz.co.alvorio.android.interactor.ContactInteractor
import rx.functions.Action1

/** Reports a failed contact request to its callback. */
class ContactErrorAction(@JvmField val callback: Any?) : Action1<Any?> {

    /**
     * The result must be a Throwable. It is reported to the callback as an error.
     */
    override fun call(result: Any?) {
        (callback as ContactInteractor.Callback).onError(result as Throwable)
    }
}
