/*
 * Shows and takes the reading for one register. It reads the register at registerIndex from the
 * host activity's presenter, restores any value already entered for that register, and hands the
 * typed text to the activity's submit.
 */
package nz.co.alvorio.android.ui.meter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import nz.co.alvorio.android.R
import nz.co.alvorio.android.model.MeterRegister

/**
 * One register's reading: its number and the value entered for it.
 */
class MeterReadingDataEntryFragment : Fragment() {
    lateinit var registerView: RegisterView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_meter_reading_data_entry, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The host must be an EnterMeterReadingActivity; any other host fails this cast.
        val activity = requireActivity() as EnterMeterReadingActivity
        registerView = RegisterView(view.findViewById<TextView>(R.id.register_number), view.findViewById<EditText>(R.id.reading_value))
        val register = activity.presenter.registers[activity.registerIndex]
        registerView.bind(register, activity.presenter.enteredValues[register.registerNumber])
        view.findViewById<View>(R.id.submit_reading).setOnClickListener { activity.submit(registerView.reading.text.toString()) }
    }

    class RegisterView(val number: TextView, val reading: EditText) {
        /**
         * A null usage clears the field, which is how moving on to the next register empties it.
         */
        fun bind(register: MeterRegister, usage: String?) {
            number.text = register.registerNumber
            reading.setText(usage)
        }
    }
}
