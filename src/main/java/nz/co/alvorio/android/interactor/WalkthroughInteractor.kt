/*
 * Holds the schedulers, the asset store and a subscription that starts as a BooleanSubscription.
 */
package nz.co.alvorio.android.interactor

import nz.co.alvorio.android.util.AssetStore
import rx.Subscription
import rx.subscriptions.BooleanSubscription
import schedulers.SchedulerProvider

/** Loads the walkthrough's pages from the assets and hands them on through the schedulers. */
class WalkthroughInteractor(val schedulers: SchedulerProvider, val assetLoader: AssetStore) {
    var subscription: Subscription = BooleanSubscription()
}
