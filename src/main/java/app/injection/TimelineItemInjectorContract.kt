/*
 * Declares one injection entry point for a single timeline list item.
 */
package app.injection

import nz.co.alvorio.android.ui.timeline.TimelineListItem

interface TimelineItemInjectorContract {
    fun inject(item: TimelineListItem)
}
