/*
 * Bundles service, session and schedulers; subscription starts as a BooleanSubscription, so it is
 * never null before a request.
 */
package nz.co.alvorio.android.interactor

import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.services.CustomerService
import rx.Subscription
import rx.subscriptions.BooleanSubscription
import schedulers.SchedulerProvider

class AccountPaymentInteractor(
    @JvmField val service: CustomerService,
    @JvmField val appState: AppState,
    @JvmField val schedulers: SchedulerProvider
) {
    var subscription: Subscription = BooleanSubscription()
}
