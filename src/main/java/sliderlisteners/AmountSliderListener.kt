/*
 * Copies each slider value into the presenter, then shows it formatted by FORMAT_CURRENCY_NODP and
 * sets it as the fragment's amount.
 */
package sliderlisteners

import com.google.android.material.slider.Slider
import nz.co.alvorio.android.core.Formatting
import nz.co.alvorio.android.ui.adjustpayments.ChoosePaymentsAmountFragment

/**
 * A move of the slider by the user becomes the chosen amount.
 */
class AmountSliderListener(private val fragment: ChoosePaymentsAmountFragment) : Slider.OnChangeListener {
    /**
     * fromUser is not checked, so a value set in code is handled like a drag.
     */
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        fragment.presenter.chosenAmount = value
        fragment.showChosenAmount(Formatting.FORMAT_CURRENCY_NODP.format(value))
        fragment.setAmount(value.toDouble())
    }
}
