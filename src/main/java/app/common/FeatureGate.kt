/*
 * isEnabled reports whether the feature shows; setDate returns nothing.
 */
package app.common

import java.util.Date

/** Whether a dashboard feature shows, and the day it is set to. */
interface FeatureGate {
    fun isEnabled(): Boolean

    fun setDate(date: Date)
}
