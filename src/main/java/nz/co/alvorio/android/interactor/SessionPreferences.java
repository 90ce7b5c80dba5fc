/*
 * Reads the stored PIN from SharedPreferences under the key ProfileInteractor.PIN.
 */
package nz.co.alvorio.android.interactor;

import android.content.SharedPreferences;

public final class SessionPreferences {

    public final SharedPreferences preferences;

    public SessionPreferences(final SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Returns null when no PIN has been saved.
     */
    public String getPin() {
        return preferences.getString(ProfileInteractor.PIN, null);
    }
}
