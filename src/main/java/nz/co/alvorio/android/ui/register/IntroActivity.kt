/*
 * Shows the intro page. On a fresh start whose intent carries reset_pin under extra_redirect, it
 * also opens ResetPinActivity over the intro.
 */
package nz.co.alvorio.android.ui.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.ui.BaseActivity

/**
 * Hosts the pre-login intro. Started with extra_redirect=reset_pin after a login, it hands on to
 * the PIN set-up.
 */
class IntroActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as AlvorioApplication).component.injectIntro(this)
        setContentView(R.layout.activity_register)
        // The guard stops a recreated activity from adding a second intro page or opening the PIN
        // set-up again.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, IntroFragment()).commit()
            if (intent.getStringExtra(EXTRA_REDIRECT) == "reset_pin") {
                startActivity(Intent(this, ResetPinActivity::class.java))
            }
        }
    }

    companion object {
        const val EXTRA_REDIRECT = "extra_redirect"

        /**
         * The intent carries no extras, so an intro started this way never redirects.
         */
        @JvmStatic
        fun createIntent(context: Context?) = Intent(context, IntroActivity::class.java)
    }
}
