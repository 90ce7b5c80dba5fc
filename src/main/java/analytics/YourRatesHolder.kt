package analytics

import androidx.fragment.app.Fragment

/** Carries the screen's fragment into its injector. */
class ScreenTracker(@JvmField val fragment: Fragment)
