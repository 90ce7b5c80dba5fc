package analytics

import androidx.fragment.app.Fragment

/** Carries the screen's fragment into its injector. */
class YourRatesHolder(@JvmField val fragment: Fragment)
