/*
 * Holds the cart, the app state and a small repository that fetches the customer and an account's
 * reviews. mapper turns the fetched customer into the account being bought for.
 */
package nz.co.alvorio.android.interactor

import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.core.ShoppingCart
import nz.co.alvorio.android.model.Customer
import nz.co.alvorio.android.repository.AccountReviewsRepository
import nz.co.alvorio.android.repository.CustomerRepository
import rx.Observable
import rx.Subscription
import rx.subscriptions.BooleanSubscription

/** Loads what a top-up purchase from the product detail needs: the selected account and its reviews. */
class ProductDetailInteractor(
    val cart: ShoppingCart,
    customerRepository: CustomerRepository,
    reviewsRepository: AccountReviewsRepository,
    val appState: AppState
) {
    /**
     * Starts as a BooleanSubscription. JvmField exposes it to Java as a plain field.
     */
    @JvmField var subscription: Subscription = BooleanSubscription()

    /**
     * Picks the account whose number matches the selected one, otherwise the first account.
     * Example: with accounts A and B, selecting B gives B, while selecting C or nothing gives A.
     * With no accounts, first() throws.
     */
    val mapper: (Any?) -> Any? = { (it as Customer).getAccount(appState.selectedAccount?.accountNumber) ?: it.accounts.first() }

    @JvmField val repository = PurchaseRepository(customerRepository, reviewsRepository)

    class PurchaseRepository(private val customers: CustomerRepository, private val reviews: AccountReviewsRepository) {
        fun fetch(): Observable<Customer> = customers.getCustomer()

        fun load(accountNumber: String?): Observable<List<Any>> = reviews.getAccountReviews(accountNumber)
    }
}
