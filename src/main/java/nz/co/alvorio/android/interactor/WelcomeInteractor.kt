/*
 * Loads the welcome page content and sends it, or an error, to the presenter's methods.
 */
package nz.co.alvorio.android.interactor

import nz.co.alvorio.android.presenter.WelcomePresenter
import nz.co.alvorio.android.repository.WelcomeRepository
import rx.Subscription
import rx.subscriptions.BooleanSubscription

class WelcomeInteractor(val repository: WelcomeRepository) {

    var subscription: Subscription = BooleanSubscription()

    fun loadPageContent(presenter: WelcomePresenter) {
        // Each call replaces the held subscription, which starts as a BooleanSubscription.
        subscription = repository.getWelcome().subscribe(presenter::onWelcomeLoaded, presenter::onError)
    }
}
