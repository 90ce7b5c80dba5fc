/*
 * Handles the sign-up tap on the intro screen when demo mode is not offered. It logs an analytics
 * event and opens a URL from string resources with a browsable view intent.
 */
package nz.co.alvorio.android.ui.register

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import nz.co.alvorio.android.presenter.IntroPresenter

/**
 * Responsible to open the browser to new joining page on the internet.
 */
class JoinUsClickListener(val introFragment: IntroFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        introFragment.analyticsJoinUs.trackEvent(
            "Join us button tapped",
            "",
        )
        val presenter: IntroPresenter = introFragment.presenter
        val fragment: Fragment = presenter.fragment as IntroFragment
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        // Because of the browsable category, only activities that accept links from a browser can
        // handle the intent.
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.data = Uri.parse(fragment.getString(2131887056))
        fragment.startActivity(intent)
    }
}
