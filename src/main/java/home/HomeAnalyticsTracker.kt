/*
 * Forwards every AnalyticsTracker call to the given tracker and also exposes the activity.
 */
package home

import analytics.AnalyticsTracker
import android.app.Activity

class HomeAnalyticsTracker(val activity: Activity, tracker: AnalyticsTracker) : AnalyticsTracker by tracker
