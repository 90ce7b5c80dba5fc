/*
 * An empty class with no state, passed to ScreenTrackers.forScreen as its config argument.
 */
package analytics

class AnalyticsConfig
