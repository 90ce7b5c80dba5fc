package app.payment

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** One rate line of the rates screen. */
class RateView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
