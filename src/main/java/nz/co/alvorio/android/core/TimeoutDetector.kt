/*
 * Keeps the preferences and session it is given plus one public flag, ignoreTimeout, starting
 * false.
 */
package nz.co.alvorio.android.core

import android.content.SharedPreferences

/**
 * The session inactivity timer that every activity is given; no caller asks it anything yet.
 */
class TimeoutDetector(private val preferences: SharedPreferences, private val appState: AppState) {
    @JvmField var ignoreTimeout = false
}
