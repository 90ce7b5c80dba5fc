package app.bridge;

import extractor.SampleSink;

import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.ListenerSet;

public final class ValueHelper implements ListenerSet.Event {
    public static void addItem(SampleSink holder, ParsableByteArray value, int index) {
        holder.write(index, value);
    }

    /**
     * Order is message, message2, message3, then index, so concat("a", 1, 2, "b") gives "a1b2".
     */
    public static String concat(String message, int message2, int index, String message3) {
        return new StringBuilder(message)
                .append(message2)
                .append(message3)
                .append(index)
                .toString();
    }

    @Override
    public void invoke(Object obj) {
        ((RequestBuilder) obj).getClass();
    }
}
