/*
 * Gives code that holds only this interface access to the app's AnalyticsTracker.
 */
package app.injection;

import analytics.AnalyticsTracker;

public interface ApplicationComponent {
    AnalyticsTracker analyticsTracker();
}
