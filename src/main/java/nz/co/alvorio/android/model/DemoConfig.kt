/*
 * Reads demo mode from the app state on every access.
 */
package nz.co.alvorio.android.model

import nz.co.alvorio.android.core.AppState

class DemoConfig(private val appState: AppState) {
    val isDemo: Boolean
        get() = appState.isDemoMode
}
