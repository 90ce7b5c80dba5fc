/*
 * Unlocks the app with a PIN. After injection it tracks the screen and asks the PIN container for
 * input; each full entry is cleared from the view and passed, with the stored PIN, to the session
 * interactor, whose callback opens home on a match or shows an alert otherwise.
 */
package nz.co.alvorio.android.ui.login

import analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.interactor.GetPinInteractor
import nz.co.alvorio.android.interactor.PinSessionInteractor
import nz.co.alvorio.android.module.EnterPinActivityModule
import nz.co.alvorio.android.ui.BaseActivity
import nz.co.alvorio.android.ui.home.HomeActivity
import nz.co.alvorio.android.ui.widget.PinContainer
import nz.co.alvorio.android.util.AlertDialogs

/**
 * The PIN unlock that a signed-in person with a PIN passes on each start: the entry is checked
 * against the stored PIN; a match opens home, a wrong PIN shows the "Incorrect PIN" alert.
 */
class EnterPinActivity : BaseActivity(), PinContainer.PinContainerListener {

    lateinit var pinSupport: AnalyticsTracker
    lateinit var pinAnalytics: AnalyticsTracker
    lateinit var sessionInteractor: PinSessionInteractor
    lateinit var getPin: GetPinInteractor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val module = EnterPinActivityModule()
        // The module must hold the activity before the subcomponent is built from it.
        module.activity = this
        (application as AlvorioApplication).component.createEnterPinSubcomponent(module).injectEnterPin(this)
        setContentView(R.layout.activity_enter_pin)
        pinAnalytics.trackScreen("Enter PIN")
        val pinContainer = findViewById<PinContainer>(R.id.pin_container)
        pinContainer.setOnPinEntryListener(this)
        pinContainer.requestInput()
    }

    override fun onPinEntered(container: PinContainer, pin: String) {
        // Cleared at once, so the next try starts empty whatever the outcome.
        container.clear()
        sessionInteractor.validate(pin, getPin.pin) { match ->
            if (match) {
                startActivity(Intent(this, HomeActivity::class.java))
                // Finishing takes the unlock screen out of the back stack, so back from home can't
                // return to it.
                finish()
            } else {
                AlertDialogs.showAlert(this, R.string.pin_creation_failed_title, R.string.pin_creation_failed_message)
            }
        }
    }
}
