/*
 * Turns any throwable into an AbstractServiceError and picks a screen or dialog for it by its
 * type. Alvorio known errors are first sent to the crash reporter with a code-tagged message, then
 * dispatched by error code through the known-error navigator's activity. Network errors, HTTP
 * errors and everything else go through the ServiceErrorHandler, which reports a message and shows
 * a try-again or generic error screen. Screens are started from a navigator's activity, either
 * through ActivityUtils.start or through the activity's resultLauncher.
 */
package app.error

import android.content.Intent
import android.util.Log
import crashreporting.CrashReporter
import java.util.Locale
import javax.net.ssl.SSLHandshakeException
import nz.co.alvorio.android.services.exception.AbstractServiceError
import nz.co.alvorio.android.services.exception.HttpError
import nz.co.alvorio.android.services.exception.NetworkError
import nz.co.alvorio.android.services.exception.AlvorioErrorCode
import nz.co.alvorio.android.services.exception.AlvorioKnownError
import nz.co.alvorio.android.ui.BaseActivity
import nz.co.alvorio.android.ui.error.ErrorCustomActivity
import nz.co.alvorio.android.ui.error.ErrorWithActionActivity
import nz.co.alvorio.android.ui.error.ErrorWithTryAgainActivity
import nz.co.alvorio.android.util.ActivityUtils
import nz.co.alvorio.android.util.AlertDialogs

class ErrorRouter(
    serviceErrorHandler: ServiceErrorHandler,
    errorDispatcher: ErrorDispatcher
) : ThrowableConsumer {
    private val serviceErrorHandler: ServiceErrorHandler
    private val errorDispatcher: ErrorDispatcher

    init {
        this.serviceErrorHandler = serviceErrorHandler
        this.errorDispatcher = errorDispatcher
    }

    /**
     * This is the ThrowableConsumer entry point, and conversion happens before routing, so route
     * only ever sees AbstractServiceError values.
     */
    override fun accept(error: Throwable) {
        route(AbstractServiceError.from(error))
    }

    fun route(error: AbstractServiceError) {
        // Only the NetworkError branch uses the cause, to tell SSL failures from other network
        // failures and from errors with no cause.
        val cause: Throwable? = error.cause
        if (error is AlvorioKnownError) {
            val crashReporter: CrashReporter = errorDispatcher.crashReporter
            // The report text is "E" plus the code's errorCode value, for example E42 when that
            // value is 42. The original error is attached as cause either way, and this runs
            // before the when, so every known error is reported whatever screen follows.
            if (error.errorCode != null) {
                crashReporter.report(Throwable("E" + error.errorCode.errorCode, error))
            } else {
                crashReporter.report(Throwable("Unnumbered Alvorio Error", error))
            }
            val navigator: ErrorNavigator = errorDispatcher.knownErrorHandler.navigator
            val activity: BaseActivity = navigator.activity
            // Codes not listed here, and a null code, fall to the else branch, which shows the
            // generic error screen with no message.
            when (error.errorCode) {
                AlvorioErrorCode.APP_UPDATE_REQUIRED -> {
                    // Update and redirect share ErrorWithActionActivity and differ only in
                    // extra_action, 1001 here and 1002 for redirect, and in extra_url, which is
                    // explicitly null here.
                    val intent = Intent(activity, ErrorWithActionActivity::class.java)
                    intent.putExtra("extra_action", 1001)
                    intent.putExtra("extra_url", null as String?)
                    ActivityUtils.start(activity, intent)
                }
                AlvorioErrorCode.NO_PROPERTIES -> {
                    val title = activity.getString(2131886474, activity.getString(2131886263))
                    val message = activity.getString(2131886475)
                    ActivityUtils.start(
                        activity,
                        ErrorCustomActivity.createIntent(activity, "No properties", title, message, true)
                    )
                }
                // Both codes end the session the same way: a logout is tracked, then an alert
                // appears whose click listener logs the application out and opens the credentials
                // screen.
                AlvorioErrorCode.ACCESS_REVOKED,
                AlvorioErrorCode.INVALID_REFRESH_TOKEN -> {
                    navigator.loginAnalytics.trackLogout("Access remotely revoked")
                    val listener = LoginRevokedListener(navigator)
                    AlertDialogs.showAlert(
                        activity,
                        activity.resources.getString(2131886453),
                        null,
                        listener,
                        2131231095
                    )
                }
                AlvorioErrorCode.UNKNOWN_OAUTH_APPLICATION ->
                    navigator.showError(error, "Unknown OAuth Application")
                // The same server-unavailable screen is shown below for HTTP 404 and 503.
                AlvorioErrorCode.SERVER_UNAVAILABLE ->
                    activity.resultLauncher.launch(
                        ErrorWithTryAgainActivity.createIntent(
                            activity,
                            activity.getString(2131886922, activity.getString(2131886263)),
                            activity.getString(2131886923),
                            Log.getStackTraceString(error),
                            false
                        ), null
                    )
                AlvorioErrorCode.TARIFFS_NOT_CONFIGURED -> {
                    val title = activity.getString(2131886858)
                    val message = activity.getString(2131886485)
                    activity.resultLauncher.launch(
                        ErrorCustomActivity.createIntent(
                            activity,
                            "Tariff plan not configured properly",
                            title,
                            message,
                            false
                        ), null
                    )
                }
                AlvorioErrorCode.HOLDING_SCREEN -> {
                    val title = activity.getString(2131886458)
                    val message = activity.getString(2131886457)
                    activity.resultLauncher.launch(
                        ErrorCustomActivity.createIntent(activity, "Holding screen", title, message, true),
                        null
                    )
                }
                AlvorioErrorCode.REDIRECT_REQUIRED -> {
                    // The URL may be null and is put into the intent unchanged.
                    val url: String? = error.url
                    val intent = Intent(activity, ErrorWithActionActivity::class.java)
                    intent.putExtra("extra_action", 1002)
                    intent.putExtra("extra_url", url)
                    ActivityUtils.start(activity, intent)
                }
                else -> navigator.showError(error, null)
            }
        } else if (error is NetworkError) {
            // A NetworkError without a cause can't be classified further, so it takes the generic
            // report-and-show path.
            if (cause != null) {
                if (cause !is SSLHandshakeException) {
                    serviceErrorHandler.showTimeoutError(error)
                } else {
                    // A certificate validity failure points to a wrong device clock
                    if (error.message!!.contains("current time") &&
                        error.message!!.contains(", expiration time: ")) {
                        serviceErrorHandler.reportMessage("Device date wrong")
                        val activity: BaseActivity = serviceErrorHandler.navigator.activity
                        activity.resultLauncher.launch(
                            ErrorWithTryAgainActivity.createIntent(
                                activity,
                                activity.getString(2131886454),
                                activity.getString(2131886455, activity.getString(2131886263)),
                                Log.getStackTraceString(error),
                                false
                            ), null
                        )
                    } else {
                        serviceErrorHandler.showTimeoutError(error)
                    }
                }
            } else {
                serviceErrorHandler.reportServiceError(error)
            }
        } else if (error is HttpError) {
            val code: Int = error.status
            String.format("HttpError occurred %d: %s", code, error.message)
            // For example, status 404 or 503 gives the server-unavailable screen, while status 500
            // with message "Boom" reports and shows "HTTP 500: Boom".
            if (code == 404 || code == 503) {
                serviceErrorHandler.reportMessage("Server unavailable")
                val activity: BaseActivity = serviceErrorHandler.navigator.activity
                activity.resultLauncher.launch(
                    ErrorWithTryAgainActivity.createIntent(
                        activity,
                        activity.getString(2131886922, activity.getString(2131886263)),
                        activity.getString(2131886923),
                        Log.getStackTraceString(error),
                        false
                    ), null
                )
            } else {
                val message =
                    String.format(Locale.ENGLISH, "HTTP %d: %s", code, error.message)
                serviceErrorHandler.reportMessage(message)
                serviceErrorHandler.navigator.showError(error, message)
            }
        } else {
            // Any other AbstractServiceError subtype reports its own message and shows it on the
            // generic error screen.
            serviceErrorHandler.reportServiceError(error)
        }
    }
}
