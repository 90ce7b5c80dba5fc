package media;

/**
 * What a load read: its source and its timing.
 */
public final class LoadEventInfo {
}
