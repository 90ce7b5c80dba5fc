package app.bridge;

import util.ListenerList.CacheWriteListener;

/**
 * Only casts the callback to PlayerAnalyticsListener; any other type throws ClassCastException.
 */
public final class ClassCheckInvoker implements CacheWriteListener {
    @Override
    public final void invoke(Object obj) {
        ((PlayerAnalyticsListener) obj).getClass();
    }
}
