/*
 * Finishes the given activity after a login, and does nothing when the activity is null.
 */
package app.ui.meter

import androidx.fragment.app.FragmentActivity

/**
 * Leaves the sign-in screens once a login has succeeded.
 */
class Router {

    fun onLoginComplete(activity: FragmentActivity?) {
        activity?.finish()
    }
}
