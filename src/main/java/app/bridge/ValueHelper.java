/*
 * Provides helpers that write sample data to a sink and that build a string from a prefix, two
 * ints and a separator. It also acts as a listener event that only casts.
 */
package app.bridge;

import extractor.SampleSink;

import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.ListenerSet;

public final class ValueHelper implements ListenerSet.Event {
    /**
     * The index is passed before the data, the reverse of this method's own parameter order.
     */
    public static void addItem(SampleSink holder, ParsableByteArray value, int index) {
        holder.write(index, value);
    }

    /**
     * Order is prefix, first, between, then second, so concat("a", 1, 2, "b") gives "a1b2".
     */
    public static String concat(String prefix, int first, int second, String between) {
        return new StringBuilder(prefix)
                .append(first)
                .append(between)
                .append(second)
                .toString();
    }

    /**
     * The cast throws ClassCastException for anything that is not a PlayerAnalyticsListener, and
     * nothing else happens.
     */
    @Override
    public void invoke(Object obj) {
        ((PlayerAnalyticsListener) obj).getClass();
    }
}
