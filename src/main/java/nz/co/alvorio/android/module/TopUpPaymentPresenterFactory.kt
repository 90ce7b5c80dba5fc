/*
 * Builds a TopUpPaymentPresenter from the fragment inside an OptionalHolder, plus app state,
 * analytics, three interactors and resources. It takes the same service parameters, in the same
 * order, as PaymentPresenterFactory.provideTopUpPresenter, which builds a PaymentFlow from a
 * MakePaymentHolder instead.
 */
package nz.co.alvorio.android.module

import android.content.res.Resources
import analytics.AnalyticsTracker
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.interactor.GetAccountInteractor
import nz.co.alvorio.android.interactor.GetTransactionStatusInteractor
import nz.co.alvorio.android.interactor.TopUpPaymentInteractor
import nz.co.alvorio.android.ui.paymentoptions.topuppayment.TopUpPaymentFragment
import nz.co.alvorio.android.ui.paymentoptions.topuppayment.TopUpPaymentPresenter

class TopUpPaymentPresenterFactory {

    companion object {
        @JvmStatic
        fun provideTopUpPaymentPresenter(holder: app.binding.OptionalHolder, appState: AppState, analyticsTopUpPaymentAmount: AnalyticsTracker, topUpPaymentInteractor: TopUpPaymentInteractor?, getTransactionStatusInteractor: GetTransactionStatusInteractor?, getAccountInteractor: GetAccountInteractor?, resources: Resources?): TopUpPaymentPresenter {
            // holder.value must be a TopUpPaymentFragment, or the cast throws ClassCastException. The
            // nullable interactors and resources reach the presenter as given.
            return TopUpPaymentPresenter(holder.value as TopUpPaymentFragment, appState, analyticsTopUpPaymentAmount, topUpPaymentInteractor, getTransactionStatusInteractor, getAccountInteractor, resources)
        }
    }

}
