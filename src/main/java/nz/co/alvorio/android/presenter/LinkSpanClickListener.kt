/*
 * Styles a link inside text and handles taps on it. Links that start with the site's login root
 * open in WebAuthActivity with the path after that root URL-encoded; other links go to
 * ActivityUtils.openUrl. Each tap is tracked through the owning TimelineItemPresenter's analytics.
 */
package nz.co.alvorio.android.presenter

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import androidx.core.content.ContextCompat
import java.net.URLEncoder
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.model.analytics.AnalyticsParameter
import nz.co.alvorio.android.model.analytics.AnalyticsParameterKey
import nz.co.alvorio.android.ui.widget.webauth.WebAuthActivity
import nz.co.alvorio.android.util.ActivityUtils

class LinkSpanClickListener(
  private val holder: TimelineItemPresenter,
  private val span: URLSpan,
  private val context: Context,
) : ClickableSpan() {

  /**
   * Draws the link in powerBlue and removes the default underline.
   */
  override fun updateDrawState(ds: TextPaint) {
    ds.color = ContextCompat.getColor(context, R.color.powerBlue)
    ds.isUnderlineText = false
  }

  /**
   * Inside span.run, url is the URLSpan's own url.
   */
  override fun onClick(v: View): Unit = span.run {
    holder.analytics.trackEvent("Tapped link to $url", AnalyticsParameter(AnalyticsParameterKey.URL, url))

    val baseUrl = (context.applicationContext as AlvorioApplication).domainForExternalLink(context)
    // login_url formatted with the external-link domain; the prefix test below ignores case.
    val rootUrl = context.getString(R.string.login_url, baseUrl)

    // Links into the site open through an authenticated web session.
    if (url.startsWith(rootUrl, false)) {
      // If url is rootUrl plus "/bills", internalUrl is "/bills" and is encoded as "%2Fbills",
      // which is passed as both intent arguments.
      val internalUrl = url.substring(rootUrl.length)
      val encodedUrl = URLEncoder.encode(internalUrl, "UTF-8")
      context.startActivity(WebAuthActivity.newIntent(context, encodedUrl, encodedUrl))
    } else {
      ActivityUtils.openUrl(context, url)
    }
  }
}
