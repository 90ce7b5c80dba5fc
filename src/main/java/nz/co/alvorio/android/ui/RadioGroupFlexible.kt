/*
 * Keeps one radio button checked among buttons at any depth inside this layout. Direct radio
 * children are collected and get a click listener. selectButton clears every radio button in the
 * tree before checking the given one and storing its id.
 */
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
    @JvmField var listener: Any? = null
    /** The button checked when the group is shown. */
    @JvmField var checkedId = View.NO_ID
    @JvmField val radioButtons = ArrayList<RadioButton>()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A choice stored before the view was attached takes effect here.
        if (checkedId != View.NO_ID) select(checkedId)
    }

    fun select(id: Int) {
        checkedId = id
        // When no descendant has that id, only checkedId changes.
        findViewById<RadioButton>(id)?.let { selectButton(it) }
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        if (child is RadioButton) {
            radioButtons.add(child)
            child.setOnClickListener(PropertySelectorClickListener(this, 1))
        }
    }

    fun selectButton(button: RadioButton) {
        uncheck(this)
        checkedId = button.id
        button.isChecked = true
    }

    private fun uncheck(group: ViewGroup) {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            // Recurses into nested groups at any depth.
            if (child is RadioButton) child.isChecked = false else if (child is ViewGroup) uncheck(child)
        }
    }
}
