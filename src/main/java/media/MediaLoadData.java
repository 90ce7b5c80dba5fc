package media;

/**
 * The media data that a load was for.
 */
public final class MediaLoadData {
}
