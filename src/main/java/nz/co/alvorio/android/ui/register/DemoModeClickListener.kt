/*
 * Handles the demo-mode tap on the intro screen. It logs an analytics event, switches the app
 * state into demo mode, records the first-use time once and then opens the home screen.
 */
package nz.co.alvorio.android.ui.register

import android.view.View
import nz.co.alvorio.android.ui.home.HomeActivity

/**
 * Turns on demo mode, stores the date demo mode was first used and opens the HomeActivity.
 */
class DemoModeClickListener(val introFragment: IntroFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        introFragment.analyticsDemoMode.trackEvent(
            "Demo the app button tapped",
            "Demo the app button tapped",
        )
        val presenter = introFragment.presenter
        val fragment = presenter.fragment as IntroFragment
        fragment.getAppState().setDemoMode(true)
        val sharedPreferences = fragment.sharedPreferences
        // The timestamp is written only when the key is absent, so later demo sessions keep the
        // first value.
        if (!sharedPreferences.contains("dateDemoModeFirstUsed")) {
            sharedPreferences.edit().putLong("dateDemoModeFirstUsed", System.currentTimeMillis()).apply()
        }
        fragment.startActivity(HomeActivity.createIntent(fragment.activity))
    }
}
