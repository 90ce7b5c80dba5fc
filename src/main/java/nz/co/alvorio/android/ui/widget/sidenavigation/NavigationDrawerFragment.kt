/*
 * Declares only the listener that is told which navigation item id was chosen.
 */
package nz.co.alvorio.android.ui.widget.sidenavigation

/** The navigation drawer's contract with its host. */
class NavigationDrawerFragment {
    interface NavigationListener {
        fun onNavigationItemSelected(id: Int)
    }
}
