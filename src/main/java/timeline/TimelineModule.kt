package timeline

import nz.co.alvorio.android.ui.timeline.TimelineFragment

/** Carries the timeline screen and its account number into its injector. */
class TimelineModule(val fragment: TimelineFragment, val title: String?)
