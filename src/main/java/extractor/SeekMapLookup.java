/*
 * Holds the pair of seek points found for a time; the constructor checks nothing, so one object
 * may fill both fields.
 */
package extractor;

public final class SeekMapLookup {
    /**
     * The seek points around a time: the same point twice on an exact hit or at the end.
     */
    public static final class SeekPointPair {
        public final SeekPosition first;
        public final SeekPosition second;

        public SeekPointPair(SeekPosition first, SeekPosition second) {
            this.first = first;
            this.second = second;
        }
    }
}
