/*
 * Hosts the main settings fragment directly in the window's content view. It injects before
 * super.onCreate and adds the fragment only on a fresh start, since the fragment manager restores
 * it after recreation.
 */
package nz.co.alvorio.android.ui.settings

import android.os.Bundle
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.ui.BaseActivity

/** Hosts the settings screen; its entries open their own screens over it. */
class MainPreferenceActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        (application as AlvorioApplication).component.injectMainPreferences(this)
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, MainPreferenceFragment()).commit()
        }
    }
}
