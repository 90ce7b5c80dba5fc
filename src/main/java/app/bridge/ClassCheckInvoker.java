package app.bridge;

import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Only casts the callback to PlayerAnalyticsListener; any other type throws ClassCastException.
 */
public final class ClassCheckInvoker implements ListenerSet.Event {
    @Override
    public final void invoke(Object obj) {
        ((PlayerAnalyticsListener) obj).getClass();
    }
}
