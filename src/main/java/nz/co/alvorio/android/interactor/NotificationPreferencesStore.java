/*
 * Saves the notification-enabled flag to SharedPreferences under keys taken from string resources.
 */
package nz.co.alvorio.android.interactor;

import android.content.Context;
import android.content.SharedPreferences;

import nz.co.alvorio.android.R;

public final class NotificationPreferencesStore {

    public final SharedPreferences preferences;
    public final Context context;

    public NotificationPreferencesStore(final Context context, final SharedPreferences preferences) {

        this.context = context;
        this.preferences = preferences;
    }

    public void savePreference(final boolean notificationsEnabled) {

        // Stores the given flag and always sets the consumption push flag to true, even when
        // notifications are turned off. apply saves asynchronously, so this returns before the
        // write reaches disk.
        preferences.edit()
                .putBoolean(context.getString(R.string.input_pref_notifications_enabled), notificationsEnabled)
                .putBoolean(context.getString(R.string.input_pref_enable_consumption_push_notifications), true)
                .apply();
    }
}
