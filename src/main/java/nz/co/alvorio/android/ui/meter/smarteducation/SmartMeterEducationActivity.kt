package nz.co.alvorio.android.ui.meter.smarteducation

import android.content.Intent
import nz.co.alvorio.android.ui.BaseActivity

/**
 * Smart-meter education: the screen the reader leaves by picking where to go next; the choice
 * goes back to the caller as the result. Only what MultiActionClickListener calls is here.
 */
class SmartMeterEducationActivity : BaseActivity() {
    lateinit var presenter: SmartMeterEducationPresenter

    enum class SmartMeterEducationResult { DAILY_USAGE }

    fun onResultSelected(result: SmartMeterEducationResult) {
        setResult(RESULT_OK, Intent().putExtra("result", result.name))
        finish()
    }
}

class SmartMeterEducationPresenter(val view: SmartMeterEducationActivity)
