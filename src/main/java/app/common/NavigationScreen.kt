/*
 * Each screen gives home its title, analytics name and whether back is allowed.
 */
package app.common

/** A screen that home shows in its container, with its title and analytics name. */
interface NavigationScreen {
    fun getTitle(): String

    fun getAnalyticsName(): String

    fun allowsBack(): Boolean
}
