/*
 * Reacts to a loaded account by fetching that account's reviews through the interactor's
 * repository and storing the subscription on the interactor, then hides the activity's loading
 * indicator on each review emission, on a review error or on a failed account load.
 */
package nz.co.alvorio.android.interactor

import nz.co.alvorio.android.model.Account
import nz.co.alvorio.android.ui.meter.MeterReadingDoneActivity
import rx.lang.kotlin.subscribeBy

class AccountReviewsCallback(
    val interactor: GetCustomerAndAccountReviewsInteractor,
    val activity: MeterReadingDoneActivity) : AccountLoader.AccountCallback {

    override fun onAccountLoaded(account: Account) {
        // Loading ends whether the reviews arrive or fail.
        interactor.subscription = interactor.accountReviewsRepository.getAccountReviews(account.accountNumber)
                .subscribeBy(
                onNext = { activity.hideLoading() },
                onError = { activity.hideLoading() })
    }

    override fun onError(error: Throwable) {
        activity.hideLoading()
    }
}
