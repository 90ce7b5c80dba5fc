/*
 * Steps through the current property's visible registers, one reading each. onCreate loads the
 * registers into the presenter and points registerIndex at the first visible one, and the fragment
 * shows that register. submit records and sends the reading with the meter interactor as callback,
 * and showResult moves on or opens the done screen. The presenter gets event bus events only
 * between onStart and onStop.
 */
package nz.co.alvorio.android.ui.meter

import android.os.Bundle
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.presenter.MeterReadingPresenter
import nz.co.alvorio.android.services.dto.SubmitMeterReadingResponse
import nz.co.alvorio.android.ui.BaseActivity
import retrofit.Callback

/**
 * Takes one reading for each visible register of the consumer in extra_consumer_id, in turn, and submits it.
 */
class EnterMeterReadingActivity : BaseActivity() {
    lateinit var presenter: MeterReadingPresenter
    lateinit var progressView: ContentLoadingProgressBar
    @JvmField var successMessage: String = ""
    /**
     * An index into presenter.registers, the full list, not the visible one; it is -1 when no
     * register is visible.
     */
    @JvmField var registerIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as AlvorioApplication).component.injectEnterMeterReading(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enter_meter_reading)
        successMessage = getString(R.string.success)
        progressView = findViewById<ContentLoadingProgressBar>(R.id.progress)
        presenter.registers = appState.currentProperty?.registers ?: emptyList()
        registerIndex = presenter.registers.indexOf(presenter.getVisibleRegisters().firstOrNull())
        // With no visible register, no fragment is added, since the fragment reads the register at
        // registerIndex.
        if (savedInstanceState == null && presenter.getVisibleRegisters().isNotEmpty()) {
            supportFragmentManager.beginTransaction().replace(R.id.container, MeterReadingDataEntryFragment()).commitNow()
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.eventBus.register(presenter)
    }

    override fun onStop() {
        presenter.eventBus.unregister(presenter)
        super.onStop()
    }

    fun submit(reading: String) {
        val register = presenter.registers[registerIndex]
        // Text that isn't a whole number returns before anything is stored or sent.
        val value = reading.toIntOrNull() ?: return
        // Stored under the register's number, so the fragment shows it again when it is rebuilt.
        presenter.enteredValues[register.registerNumber!!] = reading
        progressView.show()
        val callback = presenter.meterInteractor
        @Suppress("UNCHECKED_CAST")
        callback.meterReadingService.submitMeterReading(intent.getIntExtra("extra_consumer_id", appState.currentProperty?.consumerId ?: 0),
            register.registerNumber!!, value, callback as Callback<SubmitMeterReadingResponse>)
    }

    /** After an accepted reading the next visible register is read; after the last one, the done screen opens. */
    fun showResult() {
        val visible = presenter.getVisibleRegisters()
        // Example: with registers [A, B, C] and visible [A, C], registerIndex 0 maps to visible
        // position 0, so next is C and registerIndex becomes 2.
        val next = visible.getOrNull(visible.indexOf(presenter.registers[registerIndex]) + 1)
        if (next != null) {
            registerIndex = presenter.registers.indexOf(next)
            (supportFragmentManager.findFragmentById(R.id.container) as MeterReadingDataEntryFragment).registerView.bind(next, null)
            return
        }
        title = getString(R.string.success)
        findViewById<TextView>(R.id.result_message).text = successMessage
        startActivity(MeterReadingDoneActivity.newIntent(this))
    }
}
