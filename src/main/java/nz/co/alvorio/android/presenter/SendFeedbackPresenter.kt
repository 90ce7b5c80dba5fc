/*
 * Sends a feedback message while the loading dialog shows. The call runs on the interactor's io
 * scheduler, and its result arrives on the ui scheduler at a SendFeedbackSubscriber wrapping this
 * presenter.
 */
package nz.co.alvorio.android.presenter

import nz.co.alvorio.android.interactor.CustomerServiceInteractor
import nz.co.alvorio.android.interactor.SendFeedbackSubscriber
import nz.co.alvorio.android.ui.loading.LoadingDialog
import nz.co.alvorio.android.ui.sendfeedback.SendFeedbackFragment

class SendFeedbackPresenter(
    @JvmField val fragment: SendFeedbackFragment,
    private val interactor: CustomerServiceInteractor
) : CustomerServiceInteractor.CustomerServiceCallback {

    fun sendFeedback(message: String) {
        LoadingDialog.show(fragment.activity)
        interactor.subscription = interactor.customerService.sendFeedback(message)
            .subscribeOn(interactor.schedulers.io())
            .observeOn(interactor.schedulers.ui())
            .subscribe(SendFeedbackSubscriber(this))
    }

    /**
     * Cancels the latest send held on the interactor.
     */
    fun stop() = interactor.subscription.unsubscribe()
}
