/*
 * Declares one injection entry point for the timeline fragment.
 */
package app.injection

import nz.co.alvorio.android.ui.timeline.TimelineFragment

interface TimelineInjectorContract {
    fun inject(fragment: TimelineFragment)
}
