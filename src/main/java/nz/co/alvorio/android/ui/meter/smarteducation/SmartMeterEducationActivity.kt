/*
 * After injection, the daily usage button gets a shared multi-action listener. onResultSelected
 * sets an OK result carrying the chosen option and finishes, which hands the choice back to the
 * caller.
 */
package nz.co.alvorio.android.ui.meter.smarteducation

import android.content.Intent
import android.os.Bundle
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.ui.BaseActivity
import ui.clicklisteners.MultiActionClickListener

/**
 * Smart-meter education: the screen the reader leaves by picking where to go next; the choice
 * goes back to the caller as the result. Daily usage's "Enter a reading" opens it for a smart
 * meter with no register to read, whose readings come in by themselves.
 */
class SmartMeterEducationActivity : BaseActivity() {
    lateinit var presenter: SmartMeterEducationPresenter

    enum class SmartMeterEducationResult { DAILY_USAGE }

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as AlvorioApplication).component.injectSmartMeterEducation(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_smart_meter_education)
        findViewById<android.view.View>(R.id.smart_meter_education_daily_usage).setOnClickListener(MultiActionClickListener(this, 2))
    }

    fun onResultSelected(result: SmartMeterEducationResult) {
        // The extra holds the enum's name, so DAILY_USAGE arrives as the string "DAILY_USAGE";
        // renaming a constant changes what the caller receives.
        setResult(RESULT_OK, Intent().putExtra("result", result.name))
        finish()
    }
}

/**
 * Holds only the activity it was made for.
 */
class SmartMeterEducationPresenter(val view: SmartMeterEducationActivity)
