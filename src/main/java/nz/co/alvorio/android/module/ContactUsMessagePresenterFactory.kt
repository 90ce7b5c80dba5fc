/*
 * Builds a ContactUsMessagePresenter from a HelpSubscriber and shared app services, exposed to
 * Java as a static method.
 */
package nz.co.alvorio.android.module

import analytics.AnalyticsTracker
import crashreporting.CrashReporter
import app.ui.meter.HelpSubscriber
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.interactor.DialogInteractor
import nz.co.alvorio.android.ui.contactus.ContactUsMessageFragment
import nz.co.alvorio.android.ui.contactus.ContactUsMessagePresenter

class ContactUsMessagePresenterFactory {

    companion object {
        @JvmStatic
        fun provideContactUsMessagePresenter(
            subscriber: HelpSubscriber,
            appState: AppState,
            analytics: AnalyticsTracker,
            dialogInteractor: DialogInteractor,
            crashReporting: CrashReporter
        ): ContactUsMessagePresenter {
            // subscriber.presenter must be a ContactUsMessageFragment, or the cast throws
            // ClassCastException. dialogInteractor moves ahead of analytics to match the
            // constructor's order.
            return ContactUsMessagePresenter(subscriber.presenter as ContactUsMessageFragment, appState, dialogInteractor, analytics, crashReporting)
        }
    }

}
