package util;

/**
 * The event types sent to a set of listeners.
 */
public final class ListenerList {
    public interface CacheWriteListener {
        void invoke(Object listener);
    }

    public interface Event {
        void invoke(Object listener);
    }

    public interface FinishedEvent {
        void invoke(Object listener, Flags flags);
    }

    public interface IterationListener {
        void onIterationFinished(Object listener, Flags flags);
    }
}
