package keyparse;

/**
 * A parsed key, as the key parsers return it.
 */
public interface ParsedKey {
}
