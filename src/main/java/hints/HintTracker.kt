/*
 * Reads the flag once, at construction. markShown changes only memory, so the preference is
 * written only when save() runs, asynchronously through apply().
 */
package hints

import android.content.SharedPreferences

/** Remembers in the preferences whether a one-time hint was shown. */
class HintTracker(private val preferences: SharedPreferences, private val key: String) {
    private var shown = preferences.getBoolean(key, false)

    fun shouldShow() = !shown

    fun markShown() {
        shown = true
    }

    fun save() = preferences.edit().putBoolean(key, shown).apply()
}
