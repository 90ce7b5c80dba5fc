/*
 * Builds an AdjustPaymentsPresenter for the fragment inside an AdjustPaymentsFragmentHolder.
 * @JvmStatic lets Java callers use the companion function as a static method.
 */
package nz.co.alvorio.android.module

import analytics.AnalyticsTracker
import crashreporting.CrashReporter
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.interactor.PaymentAmountInteractor
import nz.co.alvorio.android.interactor.SummaryInteractor
import nz.co.alvorio.android.presenter.AdjustPaymentsPresenter

class ChangePaymentAmountPresenterFactory {

    companion object {
        @JvmStatic
        fun provideChangePaymentAmountPresenter(
            holder: AdjustPaymentsFragmentHolder,
            summaryInteractor: SummaryInteractor?,
            appState: AppState,
            crashReporting: CrashReporter,
            paymentAmountInteractor: PaymentAmountInteractor?,
            analyticsChangePaymentAmount: AnalyticsTracker
        ): AdjustPaymentsPresenter {
            // The constructor wants appState and crashReporting ahead of the two interactors, so
            // the arguments are reordered from this method's parameter list. Both interactors may
            // be null and are passed through unchanged.
            return AdjustPaymentsPresenter(
                holder.fragment,
                appState,
                crashReporting,
                summaryInteractor,
                paymentAmountInteractor,
                analyticsChangePaymentAmount
            )
        }
    }

}
