/*
 * Opens a web page in the browser, logged in when possible. login() requests a single-use token.
 * On success the browser opens the site's login path with the token and redirect, and the activity
 * finishes. On failure the browser opens the redirect path without logging in, and the activity is
 * flagged to log out on revoked-access or invalid-refresh-token errors. Each outcome is tracked
 * through its own tracker, with gaLabel as the URL parameter.
 */
package nz.co.alvorio.android.presenter

import analytics.AnalyticsTracker
import android.content.Intent
import android.net.Uri
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.interactor.SingleUseTokensInteractor
import nz.co.alvorio.android.model.analytics.AnalyticsParameter
import nz.co.alvorio.android.model.analytics.AnalyticsParameterKey
import nz.co.alvorio.android.services.exception.AbstractServiceError
import nz.co.alvorio.android.services.exception.AlvorioErrorCode
import nz.co.alvorio.android.services.exception.AlvorioKnownError
import nz.co.alvorio.android.ui.widget.webauth.WebAuthActivity

class WebAuthLoginPresenter(
  private val activity: WebAuthActivity,
  private val loginInteractor: SingleUseTokensInteractor,
  private val analyticsAuthenticated: AnalyticsTracker,
  private val analyticsUnauthenticated: AnalyticsTracker,
  private val gaLabel: String
) : SingleUseTokensInteractor.SingleUseTokensCallback {

  /**
   * The result arrives through one of the two callbacks below.
   */
  fun login() = loginInteractor.execute(this)

  override fun onSingleUseTokenReceived(singleUseToken: String) {
    val baseUrl = (activity.applicationContext as AlvorioApplication).domainForExternalLink(activity)
    val rootUrl = activity.getString(R.string.login_url, baseUrl)

    // redirectUrl.value goes into the query string unchanged, while the error path below decodes
    // that same value before using it as a path.
    val nextUrl = "$rootUrl/login?single_use_token=$singleUseToken&redirect_to=${activity.redirectUrl.value}"

    activity.browserLauncher.launch(
        Intent(Intent.ACTION_VIEW, Uri.parse(nextUrl)),
        null)

    // Only the success path finishes the activity.
    activity.finish()
    val param = AnalyticsParameter(AnalyticsParameterKey.URL, gaLabel)
    analyticsAuthenticated.trackEvent("Navigated to url", param)
  }

  override fun onSingleUseTokenError(error: Throwable) {
    val baseUrl = (activity.applicationContext as AlvorioApplication).domainForExternalLink(activity)
    val rootUrl = activity.getString(R.string.login_url, baseUrl)
    // The decoded value comes straight after rootUrl, so "%2Fbills" gives rootUrl followed by
    // "/bills".
    val nextUrl = "$rootUrl${Uri.decode(activity.redirectUrl.value)}"
    // A revoked session logs out when the person comes back from the browser (WebAuthFinishedCallback).
    val known = AbstractServiceError.from(error) as? AlvorioKnownError
    // as? gives null for any other error type, so shouldLogout becomes false.
    activity.shouldLogout = known?.errorCode == AlvorioErrorCode.ACCESS_REVOKED || known?.errorCode == AlvorioErrorCode.INVALID_REFRESH_TOKEN

    activity.browserLauncher.launch(
        Intent(Intent.ACTION_VIEW, Uri.parse(nextUrl)),
        null)

    val param = AnalyticsParameter(AnalyticsParameterKey.URL, gaLabel)
    analyticsUnauthenticated.trackEvent("Navigated to url", param)
  }
}
