package nz.co.alvorio.android.ui.shop

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The cart's bank-transfer details block. */
class BPAYPaymentMethodDetailView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
