/*
 * Reports service errors to the crash reporter as plain messages and shows them through the
 * navigator's activity, either on the generic error screen or on a try-again timeout screen. The
 * navigator is public so ErrorRouter can reach the same activity.
 */
package app.error

import android.util.Log
import crashreporting.CrashReporter
import nz.co.alvorio.android.services.exception.AbstractServiceError
import nz.co.alvorio.android.ui.BaseActivity
import nz.co.alvorio.android.ui.error.ErrorWithTryAgainActivity

class ServiceErrorHandler(navigator: ErrorNavigator, crashReporter: CrashReporter)

{
    val navigator: ErrorNavigator

    private val crashReporter: CrashReporter

    init {
        this.navigator = navigator
        this.crashReporter = crashReporter
    }

    fun reportServiceError(error: AbstractServiceError) {
        reportMessage(error.message)
        navigator.showError(error, error.message)
    }

    fun showTimeoutError(error: AbstractServiceError) {
        reportMessage("Timeout")
        val activity: BaseActivity = navigator.activity
        activity.resultLauncher.launch(
            ErrorWithTryAgainActivity.createIntent(
                activity,
                activity.getString(2131886480),
                activity.getString(2131886481),
                Log.getStackTraceString(error),
                false
            ), null
        )
    }

    fun reportMessage(message: String?) {
        // A new Throwable is built here, so the reported stack trace is this call site rather than
        // the original error's, and a null message is passed along as is.
        crashReporter.report(Throwable(message))
    }
}
