package nz.co.alvorio.android.ui.dashboard;

import android.content.SharedPreferences;

/**
 * Holds the user's preference for whether to present values on the dashboard as units.
 */
public final class ShowUnitsPreference {

    public final SharedPreferences preferences;
    public boolean showUnits;

    public ShowUnitsPreference(SharedPreferences preferences) {
        this.preferences = preferences;
        // Read once here and false when never set. Later preference changes do not update this
        // field.
        this.showUnits = preferences.getBoolean("pref_show_units", false);
    }
}
