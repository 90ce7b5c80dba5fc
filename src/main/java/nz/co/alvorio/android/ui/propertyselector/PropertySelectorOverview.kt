/*
 * Inflates a property-selector summary row, finds its button, icon and text views, and hands them
 * to a UtilityViewUpdater. It injects a presenter through the application component, using a
 * PropertyViewHolder built from the same icon and text views. As a lifecycle observer, onStart
 * attaches the presenter to its property selection and, inside HomeActivity, makes the updater's
 * target open the property selector; onStop detaches it. The presenter is lateinit and set only by
 * injection in init, so the lifecycle callbacks depend on init having finished.
 */
package nz.co.alvorio.android.ui.propertyselector

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import app.binding.UtilityViewUpdater
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.module.PropertyViewHolder
import nz.co.alvorio.android.presenter.PropertySelectorPresenter
import nz.co.alvorio.android.ui.home.HomeActivity
import nz.co.alvorio.android.ui.view.utilityview.UtilityIconView
import nz.co.alvorio.android.ui.view.utilityview.UtilityTextView
import nz.co.alvorio.android.ui.widget.overrides.Button
import nz.co.alvorio.android.ui.widget.overrides.LinearLayout

class PropertySelectorOverview(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs, 0),
        DefaultLifecycleObserver {
    private val updater: UtilityViewUpdater
    internal lateinit var presenter: PropertySelectorPresenter

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated with attachToRoot false and then added explicitly, so the layout's root becomes
        // a child of this view.
        val view = inflater.inflate(R.layout.view_property_selector_overview, this, false)
        addView(view)
        // Looks up a required child and fails with its resource name when it is missing
        fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(view, id)!!
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val viewButton: Button = requireChild(R.id.button)
        val propertyIcon: UtilityIconView = requireChild(R.id.view_property_icon)
        val propertyText: UtilityTextView = requireChild(R.id.view_property_text)
        // The updater keeps the three children found above; onStart later reads its target back as
        // a Button.
        updater = UtilityViewUpdater(viewButton, propertyIcon, propertyText)
        (context.applicationContext as AlvorioApplication).component
                .propertySelectorOverviewComponent(PropertyViewHolder(this,
                        propertyIcon, propertyText))
                .inject(this)
    }

    /**
     * Uses GONE rather than INVISIBLE, so the row takes no space in its parent's layout.
     */
    fun hide() {
        visibility = View.GONE
    }

    override fun onStart(owner: LifecycleOwner) {
        presenter.propertySelection.attach(presenter)
        val activity = context
        // The click listener is set only when the hosting context is a HomeActivity; in any other
        // host the button gets no listener from here.
        if (activity is HomeActivity) {
            (updater.target as Button).setOnClickListener { activity.openPropertySelector(this) }
        }
    }

    /**
     * Undoes the attach done in onStart so the selection no longer holds the presenter.
     */
    override fun onStop(owner: LifecycleOwner) {
        presenter.propertySelection.detach()
    }
}
