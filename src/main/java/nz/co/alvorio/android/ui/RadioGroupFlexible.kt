package nz.co.alvorio.android.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import ui.controls.PropertySelectorClickListener

/** A radio group whose buttons may sit in nested layouts: a tapped button is the only one checked. */
class RadioGroupFlexible(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        if (child is RadioButton) child.setOnClickListener(PropertySelectorClickListener(this, 1))
    }

    fun selectButton(button: RadioButton) {
        uncheck(this)
        button.isChecked = true
    }

    private fun uncheck(group: ViewGroup) {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is RadioButton) child.isChecked = false else if (child is ViewGroup) uncheck(child)
        }
    }
}
