/*
 * Holds one shared stream of the customer from CustomerService and derives the account list and
 * single-account lookups from it. getCustomer builds the stream on first use or after clear(). It
 * fetches on io, caches the mapped result and delivers on the main thread. An error resets the
 * field so the next call fetches again.
 */
package nz.co.alvorio.android.repository

import cache.ClearableRepository
import nz.co.alvorio.android.core.InitialSetupManager
import nz.co.alvorio.android.model.Account
import nz.co.alvorio.android.model.Customer
import nz.co.alvorio.android.model.TestableAnnotation
import nz.co.alvorio.android.services.CustomerService
import rx.Observable
import schedulers.SchedulerProvider

@TestableAnnotation
class CustomerRepository(
    private val initialSetupManager: InitialSetupManager,
    private val customerService: CustomerService,
    private val schedulerProvider: SchedulerProvider
) : ClearableRepository {

    constructor(customerService: CustomerService, schedulerProvider: SchedulerProvider) :
        this(InitialSetupManager(), customerService, schedulerProvider)

    private var cachedCustomer: Observable<Customer>? = null

    /**
     * The `?: { }()` form calls the lambda at once, and also() stores the new stream in
     * cachedCustomer before returning it.
     */
    fun getCustomer(): Observable<Customer> = cachedCustomer ?: {

        // Each delivered customer sets the start account to lastUsedAccountNumber, else the first
        // account's number, else null when there are no accounts.
        customerService
            .getCustomer()
            .subscribeOn(schedulerProvider.io())
            .map(CustomerResultMapper())
            .cache()
            .observeOn(schedulerProvider.mainThread())
            .doOnError { clear() }
            .doOnNext { customer ->
                initialSetupManager.setStartAccountNumber(customer.lastUsedAccountNumber
                    ?: customer.accounts.firstOrNull()?.accountNumber)
            }
            .also { cachedCustomer = it }
    }()

    val accounts: Observable<List<Account>>
        get() = getCustomer()
            .map { it.accounts }

    /**
     * Emits null when nothing matches, for example accounts A1 and A2 with "A3" requested.
     */
    fun getAccount(accountNumber: String): Observable<Account?> {
        return getCustomer()
            .map { customer -> customer.accounts.firstOrNull { it.accountNumber == accountNumber }
            }
    }

    override fun clear() {
        cachedCustomer = null
    }
}
