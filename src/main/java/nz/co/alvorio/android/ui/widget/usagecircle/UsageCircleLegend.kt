/*
 * Legend container for the usage circle that receives its legend holder through the application's
 * component as it is constructed.
 */
package nz.co.alvorio.android.ui.widget.usagecircle

import android.content.Context
import android.util.AttributeSet
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.module.ObjectHolder
import nz.co.alvorio.android.ui.widget.overrides.LinearLayout
import periodrow.UsageLegendHolder

/** The usage circle's legend container; the component hands it its holder when it is inflated. */
class UsageCircleLegend(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    lateinit var legendHolder: UsageLegendHolder

    /**
     * Injection runs during construction, so legendHolder is set before any other code can use it.
     * The application context must be an AlvorioApplication, or the cast throws.
     */
    init {
        (context.applicationContext as AlvorioApplication).component.usageLegendInjector(ObjectHolder(this)).inject(this)
    }
}
