/*
 * Rebuilds its buttons on every setProperties call. The switch-account button is a single instance
 * kept across rebuilds, so the visibility and listener set by setListener survive.
 */
package switcher

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import nz.co.alvorio.android.R
import nz.co.alvorio.android.model.Customer
import nz.co.alvorio.android.model.Property

/**
 * One button per property and a "switch account" button. Tapping a property reports it to the
 * listener; notify also reports the selected one straight away.
 */
class PropertySwitcher(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val switchAccount = Button(context).apply { setText(R.string.switch_account) }

    init {
        orientation = VERTICAL
    }

    fun setProperties(properties: List<Property>, customer: Customer, listener: OnPropertySelectedListener, selected: Property?, notify: Boolean) {
        // This also removes the switch-account button, which is added back last, below the
        // property buttons.
        removeAllViews()
        properties.forEachIndexed { i, property ->
            addView(Button(context).apply {
                text = context.getString(R.string.property_switcher_item, property.utilityType ?: "", property.consumerId)
                // Selection is by identity, so an equal but different Property instance is not
                // marked selected.
                isSelected = property === selected
                setOnClickListener { listener.onPropertySelected(i, property, false) }
            })
        }
        addView(switchAccount)
        // indexOf compares with equals, and a selected property missing from the list reports
        // index -1. With the second of three selected and notify on, the listener gets index 1.
        if (notify && selected != null) listener.onPropertySelected(properties.indexOf(selected), selected, false)
    }

    fun setListener(listener: OnSwitchAccountListener, showSwitchAccount: Boolean) {
        switchAccount.visibility = if (showSwitchAccount) View.VISIBLE else View.GONE
        switchAccount.setOnClickListener { listener.onSwitchAccountClicked() }
    }

    interface OnPropertySelectedListener {
        fun onPropertySelected(index: Int, property: Property, fromSpinner: Boolean)
    }

    interface OnSwitchAccountListener {
        fun onSwitchAccountClicked()
    }
}
