/*
 * Gets live chat status without caching, and gets contact-us numbers cached by account number,
 * both from CustomerService. Network work runs on the io scheduler and results arrive on the main
 * thread. For contact numbers, cache() shares one request among subscribers of the stored stream,
 * and any error clears the cache so the next call rebuilds it.
 */
package nz.co.alvorio.android.repository

import cache.ClearableRepository
import nz.co.alvorio.android.model.ChatStatus
import nz.co.alvorio.android.model.ContactUs
import nz.co.alvorio.android.services.CustomerService
import nz.co.alvorio.android.util.ResultCache
import rx.Observable
import schedulers.SchedulerProvider

class ContactUsRepository(
    private val customerService: CustomerService,
    private val contactUsCache: ResultCache<String, ContactUs>,
    private val schedulerProvider: SchedulerProvider
) : ClearableRepository {

    /**
     * Mapping comes before observeOn, so ChatStatusResultMapper runs on the io scheduler.
     */
    fun getChatStatus(service: String): Observable<ChatStatus> {
        return customerService
            .getChatStatus(service)
            .subscribeOn(schedulerProvider.io())
            .map(ChatStatusResultMapper())
            .observeOn(schedulerProvider.mainThread())
    }

    fun getContactUs(accountNumber: String): Observable<ContactUs> {

        return contactUsCache.get(accountNumber) {

            val createGetContactUsNetworkStream = customerService
                .loadContactUsNumbers(accountNumber)
                .subscribeOn(schedulerProvider.io())
                .map(ContactUsResultMapper())
                .cache()
                .observeOn(schedulerProvider.mainThread())
                .doOnError {
                    clear()
                }

            createGetContactUsNetworkStream
        }
    }

    override fun clear() {
        contactUsCache.clear()
    }

}
