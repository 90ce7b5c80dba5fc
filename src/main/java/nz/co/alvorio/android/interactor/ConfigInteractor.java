/*
 * Holds the analytics tracker and JSON deserializer for configuration work, plus a replaceable
 * subscription, and declares an empty ConfigCallback.
 */
package nz.co.alvorio.android.interactor;

import rx.subscriptions.BooleanSubscription;
import analytics.AnalyticsTracker;
import nz.co.alvorio.android.util.JsonDeserializer;
import rx.Subscription;

public final class ConfigInteractor {


    /**
     * Starts as a fresh BooleanSubscription so the field is not null before anything replaces it.
     */
    public Subscription subscription = new BooleanSubscription();

    public final JsonDeserializer jsonDeserializer;

    public final AnalyticsTracker tracker;

    /**
     * Create a new {@link ConfigInteractor}
     */
    public ConfigInteractor(AnalyticsTracker tracker, JsonDeserializer jsonDeserializer) {
        this.jsonDeserializer = jsonDeserializer;
        this.tracker = tracker;
    }

    public interface ConfigCallback {
    }
}
