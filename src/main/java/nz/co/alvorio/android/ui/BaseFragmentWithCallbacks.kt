/*
 * Looks the host up on every read; the cast is unchecked, so a host lacking T fails only where
 * callbacks is used.
 */
package nz.co.alvorio.android.ui

/**
 * A fragment that reports to its host: the parent fragment if there is one, else the activity,
 * which must implement T.
 */
abstract class BaseFragmentWithCallbacks<T> : BaseFragment() {

    @Suppress("UNCHECKED_CAST")
    val callbacks: T
        get() = (parentFragment ?: requireActivity()) as T
}
