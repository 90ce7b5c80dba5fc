/*
 * Stores the PIN, and whether PIN login is on, in shared preferences under the companion's keys.
 */
package nz.co.alvorio.android.interactor

import android.content.SharedPreferences

/**
 * Writes the PIN and the PIN-login switch. StartActivity opens the PIN unlock when the PIN key is
 * present; SessionPreferences reads it back.
 */
class ProfileInteractor(val preferences: SharedPreferences) {

    /**
     * apply writes to disk in the background, but the in-memory preferences hold the value at
     * once.
     */
    fun save(pin: String) = preferences.edit().putString(PIN, pin).apply()

    fun setPinLoginEnabled(enabled: Boolean) = preferences.edit().putBoolean(PIN_LOGIN_ENABLED, enabled).apply()

    /**
     * Readers must use these same key strings.
     */
    companion object {
        const val PIN = "pin"
        const val PIN_LOGIN_ENABLED = "pin_login_enabled"
    }
}
