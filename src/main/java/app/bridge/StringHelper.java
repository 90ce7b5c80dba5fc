/*
 * Provides a string-joining helper, an Rx predicate that tests daily usage data for null, and a
 * listener event that only casts.
 */
package app.bridge;

import rx.functions.Func1;

import nz.co.alvorio.android.model.smarttariff.DailyUsageAvailabilityData;

import com.google.android.exoplayer2.util.ListenerSet;

public final class StringHelper implements ListenerSet.Event, Func1 {
    /**
     * Appends to the caller's builder, so the returned string also includes any text that was
     * already there.
     */
    public static String appendBoth(StringBuilder builder, String message, String data) {
        builder.append(message);
        builder.append(data);
        return builder.toString();
    }

    @Override
    public Object call(Object data) {
        // Returns Boolean true for any non-null input. A non-null object of another type throws on
        // the cast.
        return ((DailyUsageAvailabilityData) data) != null;
    }

    @Override
    public void invoke(Object instance) {
        ((PlayerAnalyticsListener) instance).getClass();
    }
}
