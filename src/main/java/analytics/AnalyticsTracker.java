/*
 * The tracking interface that screens call. Only four methods are abstract: trackScreen and the
 * trackEvent overloads that take nothing more, a label, or parameters. Every default method
 * forwards its arguments unchanged to one of these, so an implementer writes just those four and
 * all the other names work.
 */
package analytics;

import nz.co.alvorio.android.model.analytics.AnalyticsParameter;

public interface AnalyticsTracker {
    void trackScreen(String screen);

    void trackEvent(String event);

    void trackEvent(String event, String label);

    /**
     * In Java a call with no parameters, trackEvent(event), resolves to the one-argument overload
     * and never to this varargs one.
     */
    void trackEvent(String event, AnalyticsParameter... parameters);

    default void track(String event) { trackEvent(event); }

    default void log(String event) { trackEvent(event); }

    default void logEvent(String event) { trackEvent(event); }

    default void logAction(String event) { trackEvent(event); }

    default void trackError(String event) { trackEvent(event); }

    default void trackLogout(String event) { trackEvent(event); }

    default void trackAction(String event, String label) { trackEvent(event, label); }

    default void trackEventWithLabel(String event, String label) { trackEvent(event, label); }

    default void trackWithLabel(String event, String label) { trackEvent(event, label); }

    default void logEventWithDescription(String event, String label) { trackEvent(event, label); }

    default void logEvent(String event, String label) { trackEvent(event, label); }

    default void trackEventWithParameters(String event, AnalyticsParameter... parameters) { trackEvent(event, parameters); }

    default void trackWithParameters(String event, AnalyticsParameter... parameters) { trackEvent(event, parameters); }

    default void logEventWithParameters(String event, AnalyticsParameter... parameters) { trackEvent(event, parameters); }

    /**
     * Takes a plain array instead of varargs, so callers build the array themselves; it reaches
     * the same varargs overload.
     */
    default void logActionWithParameters(String event, AnalyticsParameter[] parameters) { trackEvent(event, parameters); }

    default void logScreen(String screen) { trackScreen(screen); }
}
