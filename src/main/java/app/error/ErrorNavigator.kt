/*
 * Holds the activity and application used to show error screens, and injects loginAnalytics from
 * the application component in its constructor, so that field is set before any caller can use it.
 */
package app.error

import android.util.Log
import analytics.AnalyticsTracker
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.services.exception.AbstractServiceError
import nz.co.alvorio.android.ui.BaseActivity
import nz.co.alvorio.android.ui.error.ErrorWithTryAgainActivity

/**
 *  Plumbing for error routes that bubble up into the presentation layer.
 */
class ErrorNavigator(
    val activity: BaseActivity,
    val application: AlvorioApplication
) {
    lateinit var loginAnalytics: AnalyticsTracker

    init {
        application.component.inject(this);
    }

    fun showError(error: AbstractServiceError, message: String?) {
        // A message such as "HTTP 500: x" is shown as "Error cause:" then a newline and the text,
        // while a null message stays null.
        val toDisplay = if (message != null) "Error cause:\n$message" else message
        activity.resultLauncher.launch(
            ErrorWithTryAgainActivity.createIntent(
                activity,
                activity.getString(2131886484),
                toDisplay,
                Log.getStackTraceString(error),
                true
            ), null
        )
    }
}
