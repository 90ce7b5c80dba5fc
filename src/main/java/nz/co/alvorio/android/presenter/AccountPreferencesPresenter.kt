/*
 * Drives the account preferences screen. loadAccount asks GetAccountInteractor for the account by
 * number, and the callback stores the result in account. Two trackers and the summary repository
 * are exposed as Java fields for the fragment to use.
 */
package nz.co.alvorio.android.presenter

import analytics.AnalyticsTracker
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.interactor.GetAccountInteractor
import nz.co.alvorio.android.model.Account
import nz.co.alvorio.android.model.PaymentMethod
import nz.co.alvorio.android.repository.SummaryRepository
import nz.co.alvorio.android.ui.settings.AccountPreferencesFragment
import nz.co.alvorio.android.ui.shop.PaymentMethodSelectionDialog

class AccountPreferencesPresenter(
    @JvmField val fragment: AccountPreferencesFragment,
    @JvmField val appState: AppState,
    getVoucherAnalytics: AnalyticsTracker,
    private val getAccountInteractor: GetAccountInteractor,
    private val accountNumber: String,
    getWalletAnalytics: AnalyticsTracker,
    @JvmField val summaryRepository: SummaryRepository
) : GetAccountInteractor.AccountCallback, PaymentMethodSelectionDialog.PaymentMethodSelectionListener {

    /**
     * The tracker passed as getVoucherAnalytics, exposed to Java as analytics. paymentAnalytics
     * below does the same for getWalletAnalytics.
     */
    @JvmField val analytics = getVoucherAnalytics
    @JvmField val paymentAnalytics = getWalletAnalytics
    /**
     * Null until onAccountLoaded has run; each later load replaces it.
     */
    @JvmField var account: Account? = null

    /**
     * The presenter itself is the callback, so the result arrives through onAccountLoaded or
     * onError.
     */
    fun loadAccount() = getAccountInteractor.execute(accountNumber, this, null)

    override fun onAccountLoaded(account: Account) {
        this.account = account
    }

    override fun onError(e: Throwable) {}

    /** The picker saves a method as the default itself when asked to; settings keeps nothing else. */
    override fun onPaymentMethodSelected(paymentMethod: PaymentMethod) {}
}
