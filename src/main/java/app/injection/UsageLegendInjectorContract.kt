/*
 * Declares one injection entry point for the usage circle legend widget.
 */
package app.injection

import nz.co.alvorio.android.ui.widget.usagecircle.UsageCircleLegend

interface UsageLegendInjectorContract {
    fun inject(legend: UsageCircleLegend)
}
