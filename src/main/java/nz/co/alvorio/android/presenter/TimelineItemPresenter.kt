/*
 * Holds the state for one timeline row: the event it shows, a greyscale colour filter, and a map
 * from event-type keys to timeline icon drawables. LinkSpanClickListener uses its analytics to
 * track link taps.
 */
package nz.co.alvorio.android.presenter

import analytics.AnalyticsTracker
import android.graphics.ColorMatrixColorFilter
import android.util.ArrayMap
import nz.co.alvorio.android.R
import nz.co.alvorio.android.model.TimeLineEvent
import nz.co.alvorio.android.ui.timeline.TimelineListItem
import nz.co.alvorio.android.util.ColorFilters

class TimelineItemPresenter constructor(
  val itemView: TimelineListItem,
  val analytics: AnalyticsTracker
) {

  /**
   * Must be assigned before it is read, or an UninitializedPropertyAccessException is thrown.
   */
  lateinit var event: TimeLineEvent

  /**
   * Filled in init with four keys; looking up any other key returns null.
   */
  val iconResIds = ArrayMap<String, Int>()

  val greyscaleFilter: ColorMatrixColorFilter = ColorFilters.GREYSCALE_FILTER

  init {
    iconResIds.put("customer", R.drawable.icn_timeline_customer)
    iconResIds.put("retailer", R.drawable.icn_timeline_retailer)
    iconResIds.put("alert", R.drawable.icn_timeline_alert)
    iconResIds.put("notification_events", R.drawable.icn_timeline_notification_events)
  }
}
