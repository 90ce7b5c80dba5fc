/*
 * Provides two payment-screen objects through static functions. One builds a MakePaymentPresenter
 * from a ScreenModule's view; the other builds a PaymentFlow from the fragment in a
 * MakePaymentHolder. Injected services pass straight through, and nullable interactors, listeners
 * and resources stay nullable.
 */
package nz.co.alvorio.android.module

import android.content.res.Resources
import analytics.AnalyticsTracker
import crashreporting.CrashReporter
import listeners.PaymentClickListener
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.interactor.GetAccountInteractor
import nz.co.alvorio.android.interactor.GetTransactionStatusInteractor
import nz.co.alvorio.android.interactor.SummaryInteractor
import nz.co.alvorio.android.interactor.TopUpPaymentInteractor
import nz.co.alvorio.android.presenter.MakePaymentPresenter
import nz.co.alvorio.android.ui.paymentoptions.makepayment.MakePaymentFragment
import paymentflow.PaymentFlow

class PaymentPresenterFactory {

    companion object {
        @JvmStatic
        fun provideMakePaymentPresenter(
            holder: ScreenModule,
            appState: AppState,
            paymentInteractor: SummaryInteractor?,
            clickListener: PaymentClickListener?,
            crashReporting: CrashReporter,
            analytics: AnalyticsTracker
        ): MakePaymentPresenter {
            // holder.view goes first, and the remaining arguments keep this method's parameter
            // order. The nullable interactor and click listener are passed as given.
            return MakePaymentPresenter(
                holder.view,
                appState,
                paymentInteractor,
                clickListener,
                crashReporting,
                analytics
            )
        }

        /**
         * Takes the same service parameters, in the same order, as
         * TopUpPaymentPresenterFactory.provideTopUpPaymentPresenter, but returns a PaymentFlow.
         */
        @JvmStatic
        fun provideTopUpPresenter(holder: MakePaymentHolder, appState: AppState, analyticsTopUpPaymentAmount: AnalyticsTracker, topUpPaymentInteractor: TopUpPaymentInteractor?, getTransactionStatusInteractor: GetTransactionStatusInteractor?, getAccountInteractor: GetAccountInteractor?, resources: Resources?): PaymentFlow {
            // holder.target must be a MakePaymentFragment, so only a holder built with the
            // fragment constructor works here; any other target throws ClassCastException.
            return PaymentFlow(
                holder.target as MakePaymentFragment, appState, analyticsTopUpPaymentAmount, topUpPaymentInteractor, getTransactionStatusInteractor, getAccountInteractor, resources)
        }
    }

}
