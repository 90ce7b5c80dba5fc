/*
 * A one-pixel, transparent number field is the real input, and one dot is drawn per digit from the
 * field's length. Tapping the container focuses the field and opens the keyboard. Every text
 * change redraws the dots, and a full-length PIN goes to the listener. clear empties the field,
 * which redraws the dots as well.
 */
package nz.co.alvorio.android.ui.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.ContextCompat

/**
 * A PIN entry: a hidden number field and one dot a digit. The listener gets the PIN once all
 * digits are typed.
 */
class PinContainer(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), TextWatcher {

    interface PinContainerListener {
        fun onPinEntered(container: PinContainer, pin: String)
    }

    private val input = EditText(context)
    private val dots = List(PIN_LENGTH) { View(context) }
    private var dotColor = 0xFF000000.toInt()
    private var listener: PinContainerListener? = null

    init {
        gravity = Gravity.CENTER
        input.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        // Input cannot pass PIN_LENGTH, which is the length that fires the listener.
        input.filters = arrayOf(InputFilter.LengthFilter(PIN_LENGTH))
        // The field is invisible but still laid out and focusable, so it takes keyboard input.
        input.alpha = 0f
        input.addTextChangedListener(this)
        addView(input, LayoutParams(1, 1))
        // This is 16 dp as pixels. Each dot gets half of it on each side and the full amount above
        // and below.
        val size = (16 * resources.displayMetrics.density).toInt()
        dots.forEach { addView(it, LayoutParams(size, size).apply { setMargins(size / 2, size, size / 2, size) }) }
        setOnClickListener { requestInput() }
        showDots()
    }

    fun setDotColor(colorRes: Int) {
        dotColor = ContextCompat.getColor(context, colorRes)
        showDots()
    }

    fun setOnPinEntryListener(listener: PinContainerListener) {
        // Only one listener is kept; a later call replaces it.
        this.listener = listener
    }

    fun requestInput() {
        input.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(input, 0)
    }

    fun clear() = input.setText("")

    private fun showDots() = dots.forEachIndexed { i, dot ->
        dot.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setStroke(2, dotColor)
            // Dots before the typed length are filled and the rest are outline only. With 2 digits
            // typed, dots 0 and 1 are filled.
            setColor(if (i < input.length()) dotColor else 0)
        }
    }

    override fun afterTextChanged(text: Editable) {
        showDots()
        // This fires each time the text reaches four digits, including after clear and retyping.
        if (text.length == PIN_LENGTH) listener?.onPinEntered(this, text.toString())
    }

    override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {}

    companion object {
        const val PIN_LENGTH = 4
    }
}
