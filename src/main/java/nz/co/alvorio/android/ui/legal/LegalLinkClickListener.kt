/*
 * On a tap, records the link's title as an analytics event, using an empty string when the title
 * is null, then opens the link's URL in a viewing app.
 */
package nz.co.alvorio.android.ui.legal

import android.content.Intent
import android.net.Uri
import android.view.View
import nz.co.alvorio.android.model.LegalLink

class LegalLinkClickListener(val fragment: LegalFragment, val link: LegalLink) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.presenter.analytics.trackEvent("Legal link tapped", link.title.orEmpty())
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link.url)))
    }
}
