/*
 * Groups subscriptions so they can be ended with one call.
 */
package nz.co.alvorio.android.interactor

import rx.Subscription
import rx.subscriptions.CompositeSubscription

/** An interactor's running work, ended together. */
class Disposables {
    private val subscriptions = CompositeSubscription()

    fun add(subscription: Subscription) = subscriptions.add(subscription)

    /**
     * This is also true before anything has been added.
     */
    fun isDisposed() = !subscriptions.hasSubscriptions()

    /**
     * clear unsubscribes all held work but leaves the container usable, so later adds still run.
     */
    fun dispose() = subscriptions.clear()
}
