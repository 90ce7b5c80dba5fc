/*
 * Hosts one ChangePinFragment page. It injects presenter and analytics before super.onCreate so
 * restored fragments find them set, and on a fresh start it picks the page from extra_pin_page.
 */
package nz.co.alvorio.android.ui.settings.changepin

import analytics.AnalyticsTracker
import android.os.Bundle
import app.binding.OptionalHolder
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.presenter.ChangePinPresenter
import nz.co.alvorio.android.ui.BaseActivity

/** Change PIN: the page named by extra_pin_page (the current PIN by default), then the new PIN. */
class ChangePinActivity : BaseActivity() {

    lateinit var presenter: ChangePinPresenter
    lateinit var pinAnalytics: AnalyticsTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as AlvorioApplication).component.createChangePinSubcomponent(OptionalHolder(this)).injectChangePin(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_pin)
        if (savedInstanceState == null) {
            // A missing or null extra falls back to ConfirmPin; a value of another type makes the
            // cast throw.
            val page = intent.getSerializableExtra("extra_pin_page") as ChangePinFragment.PinPage? ?: ChangePinFragment.PinPage.ConfirmPin
            supportFragmentManager.beginTransaction().add(R.id.fragment_base_container, ChangePinFragment.newInstance(page)).commit()
        }
    }
}
