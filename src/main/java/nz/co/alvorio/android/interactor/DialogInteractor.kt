/*
 * Sends support requests and messages through the customer service. Each call runs on the io
 * scheduler and reports on the main thread through a small callback. submitRequest hands its
 * subscription back to the caller. sendMessage keeps its subscription in messageDialog, whose
 * state shows whether a send is still running and whose dismiss stops it.
 */
package nz.co.alvorio.android.interactor

import nz.co.alvorio.android.services.CustomerService
import rx.Subscription
import schedulers.SchedulerProvider

class DialogInteractor(private val customerService: CustomerService, private val schedulers: SchedulerProvider) {

    interface Callback {
        fun onRequestSubmitted()
        fun onRequestFailed(error: Throwable)
    }

    interface MessageCallback {
        fun onSendSuccess()
        fun onSendError(e: Throwable)
    }

    /** The message exchange with the server: shown while a send is under way, dismissed to stop it. */
    class MessageDialog {
        var subscription: Subscription? = null

        /**
         * This is false before any send. RxJava's subscribe unsubscribes after success or error,
         * so it also turns false once a send ends.
         */
        fun isShown() = subscription?.isUnsubscribed == false

        fun dismiss() {
            // After this, neither callback runs for that send.
            subscription?.unsubscribe()
        }
    }

    val messageDialog = MessageDialog()

    fun submitRequest(title: String, details: String, category: String?, attachment: String?, callback: Callback): Subscription =
        customerService.submitRequest(title, details, category, attachment)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe({ callback.onRequestSubmitted() }, { callback.onRequestFailed(it) })

    fun sendMessage(accountNumber: String, question: String, attachment: String?, mimeType: String?, callback: MessageCallback) {
        messageDialog.subscription = customerService.sendMessage(accountNumber, question, attachment, mimeType)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe({ callback.onSendSuccess() }, { callback.onSendError(it) })
    }
}
