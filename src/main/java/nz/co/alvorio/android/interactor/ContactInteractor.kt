/*
 * Declares only a callback type whose single method receives a failure.
 */
package nz.co.alvorio.android.interactor

class ContactInteractor {
    interface Callback {
        fun onError(error: Throwable)
    }
}
