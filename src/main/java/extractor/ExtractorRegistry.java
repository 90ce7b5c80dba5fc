/*
 * Nests the hook that loads an extractor class by reflection; getConstructor fails when the class
 * is absent or lacks that constructor.
 */
package extractor;

import java.lang.reflect.Constructor;

public final class ExtractorRegistry {
    public static final class Loader {
        /**
         * Finds the constructor of an extractor that is loaded by name.
         */
        public interface ConstructorSource {
            Constructor getConstructor() throws ClassNotFoundException, NoSuchMethodException;
        }
    }
}
