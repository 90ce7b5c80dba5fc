package timelineitems

import nz.co.alvorio.android.ui.timeline.TimelineListItem

/** Carries a timeline list item into its injector. */
class TimelineItemHolder(val listItem: TimelineListItem)
