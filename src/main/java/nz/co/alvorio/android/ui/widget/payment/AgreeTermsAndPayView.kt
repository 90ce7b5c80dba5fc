/*
 * LinearLayout that holds its presenter, which must be assigned before it is first read.
 */
package nz.co.alvorio.android.ui.widget.payment

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class AgreeTermsAndPayView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * Reading this before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: AgreeTermsAndPayPresenter
}
