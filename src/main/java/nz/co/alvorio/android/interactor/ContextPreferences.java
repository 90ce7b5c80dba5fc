/*
 * Pairs an Android Context with a SharedPreferences instance so both can be passed around as one
 * object; it holds no logic.
 */
package nz.co.alvorio.android.interactor;

import android.content.Context;
import android.content.SharedPreferences;

public final class ContextPreferences {

    public final Context context;
    public final SharedPreferences preferences;

    public ContextPreferences(final Context context, final SharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }
}
