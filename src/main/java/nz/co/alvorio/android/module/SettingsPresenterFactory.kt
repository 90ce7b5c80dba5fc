/*
 * Provides two settings-area presenters through static functions. Each casts what its holder
 * carries to the expected fragment type and forwards the injected services to the presenter
 * constructor. A holder with the wrong fragment therefore fails with ClassCastException when the
 * provider runs.
 */
package nz.co.alvorio.android.module

import android.content.Context
import analytics.AnalyticsTracker
import crashreporting.CrashReporter
import app.settings.NotificationState
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.core.TimeoutDetector
import nz.co.alvorio.android.interactor.CustomerInteractor
import nz.co.alvorio.android.interactor.NotificationPreferenceInteractor
import nz.co.alvorio.android.interactor.NotificationSettingsInteractor
import nz.co.alvorio.android.interactor.PushTestInteractor
import nz.co.alvorio.android.interactor.SummaryInteractor
import nz.co.alvorio.android.presenter.ChoosePaymentsAmountPresenter
import nz.co.alvorio.android.presenter.NotificationsPreferencePresenter
import nz.co.alvorio.android.ui.adjustpayments.ChoosePaymentsAmountFragment
import nz.co.alvorio.android.ui.settings.NotificationsPreferenceFragment
import support.FragmentArguments

class SettingsPresenterFactory {

    companion object {
        @JvmStatic
        fun provideChoosePaymentsAmountPresenter(
            holder: app.binding.OptionalHolder,
            summaryInteractor: SummaryInteractor?,
            appState: AppState,
            crashReporting: CrashReporter,
            analyticsChangePaymentAmount: AnalyticsTracker
        ): ChoosePaymentsAmountPresenter {
            // holder.value must be a ChoosePaymentsAmountFragment. The constructor takes
            // crashReporting before summaryInteractor, unlike this method's parameter order.
            // summaryInteractor may be null.
            return ChoosePaymentsAmountPresenter(
                holder.value as ChoosePaymentsAmountFragment,
                appState,
                crashReporting,
                summaryInteractor,
                analyticsChangePaymentAmount
            )
        }

        /**
         * Unlike the first provider, this holder supplies two values: the fragment and an argument
         * the presenter receives as a String.
         */
        @JvmStatic
        fun provideNotificationsPreferencePresenter(
            holder: FragmentArguments,
            customerInteractor: CustomerInteractor?,
            notificationPreferenceInteractor: NotificationPreferenceInteractor?,
            notificationSettingsInteractor: NotificationSettingsInteractor?,
            pushTestInteractor: PushTestInteractor?,
            notificationState: NotificationState?,
            appState: AppState,
            analytics: AnalyticsTracker,
            context: Context,
            timeoutDetector: TimeoutDetector
        ): NotificationsPreferencePresenter {
            // holder.fragment must be a NotificationsPreferenceFragment and holder.argument a
            // String, or the casts throw. A null argument also throws, since the cast is to a
            // non-null String. The four interactors and notificationState may be null and pass
            // through in this method's order.
            return NotificationsPreferencePresenter(
                holder.fragment as NotificationsPreferenceFragment,
                holder.argument as String,
                customerInteractor,
                notificationPreferenceInteractor,
                notificationSettingsInteractor,
                pushTestInteractor,
                notificationState,
                appState,
                analytics,
                context,
                timeoutDetector
            )
        }
    }

}
