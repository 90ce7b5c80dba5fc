package nz.co.alvorio.android.ui.widget.savingsandcredit

import android.content.Context
import android.util.AttributeSet
import nz.co.alvorio.android.ui.widget.overrides.TextView

/** The results screen's savings and credit line. */
class SavingsAndCreditText(context: Context, attrs: AttributeSet?) : TextView(context, attrs)
