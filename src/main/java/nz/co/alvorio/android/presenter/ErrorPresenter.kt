/*
 * Reports the error screen to analytics when it is shown, passing the screen name through
 * unchanged, including null.
 */
package nz.co.alvorio.android.presenter

import nz.co.alvorio.android.interactor.ErrorInteractor
import nz.co.alvorio.android.ui.error.ErrorCustomActivity
import analytics.AnalyticsTracker

class ErrorPresenter(
    activity: ErrorCustomActivity,
    private val interactor: ErrorInteractor,
    private val analytics: AnalyticsTracker
) {
    fun onShown(analyticsName: String?) = analytics.trackScreen(analyticsName)
}
