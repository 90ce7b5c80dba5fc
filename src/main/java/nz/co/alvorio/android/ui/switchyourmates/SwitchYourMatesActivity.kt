/*
 * Injects itself, then adds the referral fragment to the window's content view on first creation
 * only, so a restored fragment is kept.
 */
package nz.co.alvorio.android.ui.switchyourmates

import android.os.Bundle
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.ui.BaseActivity

/** Host of the referral promotion screen. */
class SwitchYourMatesActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as AlvorioApplication).component.injectSwitchYourMates(this)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, SwitchYourMatesFragment()).commit()
        }
    }
}
