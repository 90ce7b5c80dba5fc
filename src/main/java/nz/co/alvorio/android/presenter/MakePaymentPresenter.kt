/*
 * Holds what the make payment screen works with: the app state, crash reporting and analytics,
 * plus a payment interactor and a click listener that may each be null.
 */
package nz.co.alvorio.android.presenter

import analytics.AnalyticsTracker
import crashreporting.CrashReporter
import listeners.PaymentClickListener
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.interactor.SummaryInteractor
import nz.co.alvorio.android.ui.paymentoptions.makepayment.MakePaymentFragment

class MakePaymentPresenter(
    val view: MakePaymentFragment,
    val appState: AppState,
    val paymentInteractor: SummaryInteractor?,
    val clickListener: PaymentClickListener?,
    val crashReporting: CrashReporter,
    val analytics: AnalyticsTracker
)
