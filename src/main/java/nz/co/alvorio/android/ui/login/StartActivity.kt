/*
 * Routes each launch: it reads the app state and preferences, picks the next activity and finishes
 * itself, so the launcher never stays in the back stack.
 */
package nz.co.alvorio.android.ui.login

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.ui.home.HomeActivity
import nz.co.alvorio.android.ui.register.IntroActivity

/**
 * The launcher: demo mode and a signed-in person without a PIN go home, a signed-in person with a
 * PIN goes to the PIN unlock, anyone else to the intro.
 */
class StartActivity : AppCompatActivity() {

    lateinit var prefs: SharedPreferences
    lateinit var appState: AppState

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as AlvorioApplication).component.injectStart(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start)
        // The order of the checks sets the priority. Demo mode wins even with no access token, and
        // a stored PIN counts only once a token exists. Only the key's presence is tested, so
        // whatever value is stored leads to the unlock.
        val next = when {
            appState.isDemoMode -> HomeActivity::class.java
            appState.accessToken == null -> IntroActivity::class.java
            prefs.contains(PIN_KEY) -> EnterPinActivity::class.java
            else -> HomeActivity::class.java
        }
        startActivity(Intent(this, next))
        finish()
    }

    companion object {
        /** The preference that holds the PIN once one is set. */
        const val PIN_KEY = "pin"
    }
}
