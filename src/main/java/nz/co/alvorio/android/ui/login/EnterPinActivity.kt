package nz.co.alvorio.android.ui.login

import analytics.AnalyticsTracker
import android.os.Bundle
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.module.EnterPinActivityModule
import nz.co.alvorio.android.ui.BaseActivity

/** The PIN unlock that a signed-in person with a PIN passes on each start. */
class EnterPinActivity : BaseActivity() {

    lateinit var pinSupport: AnalyticsTracker
    lateinit var pinAnalytics: AnalyticsTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val module = EnterPinActivityModule()
        module.activity = this
        (application as AlvorioApplication).component.createUsageRepository(module).injectEnterPin(this)
        setContentView(R.layout.activity_enter_pin)
        pinAnalytics.trackScreen("Enter PIN")
    }
}
