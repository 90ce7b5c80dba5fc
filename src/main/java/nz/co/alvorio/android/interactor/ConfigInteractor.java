package nz.co.alvorio.android.interactor;

import rx.subscriptions.BooleanSubscription;
import analytics.AnalyticsTracker;
import nz.co.alvorio.android.util.JsonDeserializer;
import rx.Subscription;

public final class ConfigInteractor {


    public Subscription subscription = new BooleanSubscription();

    public final JsonDeserializer preferences;

    public final AnalyticsTracker tracker;

    /**
     * Create a new {@link ConfigInteractor}
     */
    public ConfigInteractor(AnalyticsTracker tracker, JsonDeserializer preferences) {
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
