/*
 * Switches on kind between a notification-state checker and the "Move property" screen tracker.
 * Kind 0 passes an AppModule source and the Context from provider to createHelper, which picks the
 * checker by Android API level. Other kinds read a set from a SetFactory provider and give it,
 * with an AnalyticsConfig source, to ScreenTrackers.
 */
package nz.co.alvorio.android.module;

import analytics.ScreenTrackers;
import android.content.Context;
import android.os.Build;

import dagger.internal.Factory;
import java.util.Set;

import app.settings.BackgroundRestrictionChecker;
import app.settings.NotificationState;
import app.settings.NotificationsEnabledChecker;
import analytics.AnalyticsConfig;

public final class DeviceSwitchingProvider implements Factory {
    public final Object source;

    public final javax.inject.Provider provider;

    // Selects which binding get() provides.
    public final int kind;

    public DeviceSwitchingProvider(Object source, javax.inject.Provider provider, int kind) {
        this.kind = kind;
        this.source = source;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return createHelper((AppModule) source, (Context) provider.get());
            default:
                Set set = (Set) ((dagger.internal.SetFactory) provider).get();
                return ScreenTrackers.forScreen((AnalyticsConfig) source, set, "analyticsServices", "Move property", set);
        }
    }

    public static NotificationState createHelper(AppModule module, Context context) {
        // getClass() throws NullPointerException when module is null, so a missing module fails
        // before any checker is built.
        module.getClass();
        // API 28 and above gets a BackgroundRestrictionChecker and lower levels get a
        // NotificationsEnabledChecker; for example, SDK_INT 27 yields the latter.
        return Build.VERSION.SDK_INT >= 28 ? new BackgroundRestrictionChecker(context) : (NotificationState) new NotificationsEnabledChecker(context);
    }
}
