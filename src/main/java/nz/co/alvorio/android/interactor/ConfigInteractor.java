package nz.co.alvorio.android.interactor;

import G6.a_2;
import U4.c_2;
import nz.co.alvorio.android.util.JsonDeserializer;
import x6.o_2;

public final class ConfigInteractor {


    public o_2 subscription = new a_2();

    public final JsonDeserializer preferences;

    public final c_2 tracker;

    /**
     * Create a new {@link ConfigInteractor}
     */
    public ConfigInteractor(c_2 tracker, JsonDeserializer preferences) {
        // The constructor takes tracker first, the reverse of the field order.
        this.preferences = preferences;
        this.tracker = tracker;
    }

    /**
     * Declares no methods, so implementers have nothing to receive.
     */
    public interface ConfigCallback {
    }
}
