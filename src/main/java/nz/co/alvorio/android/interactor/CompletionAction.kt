/*
 * Supplies a completion step that does nothing, for Rx subscriptions that need one.
 */
package nz.co.alvorio.android.interactor

import rx.functions.Action0

/** Nothing is left to do when a request completes. */
class CompletionAction : Action0 {
    override fun call() {}
}
