/*
 * Three read-only values an implementing screen must supply; the two strings identify it for
 * analytics.
 */
package contract

/** A screen's analytics name and whether it is tracked. */
interface ScreenContract {
    val zapTrackingEnable: Boolean
    val zapEvent: String
    val zapLabel: String
}
