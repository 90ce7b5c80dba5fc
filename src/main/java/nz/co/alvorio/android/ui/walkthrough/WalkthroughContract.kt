/*
 * Groups walkthrough types; Injectable declares no members.
 */
package nz.co.alvorio.android.ui.walkthrough

interface WalkthroughContract {
    /** A walkthrough screen that the component injects. */
    interface Injectable
}
